// Stand-in for Google Play services' LocationSettingsRequest: the stand-in's check only asks
// whether location is on.
package com.google.android.gms.location;

public class LocationSettingsRequest {
    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public void setAlwaysShow(boolean show) {
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
