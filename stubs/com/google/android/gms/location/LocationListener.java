// Stand-in for Google Play services' LocationListener: a framework LocationListener.
package com.google.android.gms.location;

public interface LocationListener extends android.location.LocationListener {
}
