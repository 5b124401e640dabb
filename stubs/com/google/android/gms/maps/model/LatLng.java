// A plain stand-in for the Google Maps Android API: the real renderer lives in the Play services
// app, which is not on these machines. It holds only what MapPane calls.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Unclamped, unwrapped here, unlike real LatLng.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
