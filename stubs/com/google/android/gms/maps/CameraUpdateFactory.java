// A plain stand-in for the Google Maps Android API: the real renderer lives in the Play services
// app, which is not on these machines. It holds only what MapPane calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    /**
     * Skips the real factory's initialization check.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
