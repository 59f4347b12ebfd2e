// Stand-in for Google Play services' LocationSettingsStates: its caller reads no state.
package com.google.android.gms.location;

public class LocationSettingsStates {
}
