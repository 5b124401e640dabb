/*
 * Tells whether the device has a network that is connected right now, asking the
 * ConnectivityManager through the stored context on every isConnected call.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
    private final Context context;

    public NetworkStatus(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network at all when getActiveNetworkInfo returns null.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting gives false.
        return info != null && info.isConnected();
    }
}
