// Stand-in for Google Play services' ConnectionResult, never made: connecting never fails.
package com.google.android.gms.common;

public class ConnectionResult {
}
