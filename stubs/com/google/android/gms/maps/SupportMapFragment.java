// A plain stand-in for the Google Maps Android API: the real renderer lives in the Play services
// app, which is not on these machines. It holds only what MapPane calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A map fragment over a blank view; its one map keeps what it is given. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }

    /**
     * Never null, unlike the real getMap before the map is ready.
     */
    public final GoogleMap getMap() {
        return map;
    }
}
