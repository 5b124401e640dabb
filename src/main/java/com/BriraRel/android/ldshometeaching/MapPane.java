/*
 * Places a family on a map. onCreate reads the address and name extras and takes the GoogleMap
 * from the SupportMapFragment in activity_map. It geocodes the address to at most one point, adds
 * a marker titled with the name there and moves the camera to it. When the address is missing, has
 * no match or cannot be looked up, the map keeps its default view.
 */
package com.BriraRel.android.ldshometeaching;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

/**
 * Shows a family's address on a map, with a marker titled with the family's name.
 */
public class MapPane extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        String address = getIntent().getStringExtra("com.BriraRel.android.ldshometeaching.family_address");
        String name = getIntent().getStringExtra("com.BriraRel.android.ldshometeaching.family_name");
        GoogleMap map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // Returning here leaves the map on screen but empty.
        if (address == null) {
            return;
        }
        try {
            // The lookup blocks until the geocoding service answers; one match is enough.
            List<Address> found = new Geocoder(this).getFromLocationName(address, 1);
            // A lookup with no match can come back as an empty list, so both null and empty skip
            // the marker.
            if (found != null && !found.isEmpty()) {
                LatLng point = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
                map.addMarker(new MarkerOptions().position(point).title(name));
                // Zoom level 15 shows the streets around the point.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
            }
        } catch (IOException e) {
            // No geocoding service or no network: the map stays without a marker.
        }
    }
}
