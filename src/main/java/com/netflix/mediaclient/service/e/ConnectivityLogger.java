/*
 * Keeps the logger's connection context in step with the device's active network. The context ends
 * up with at most one connection type: a connected network of type Ethernet, Wi-Fi or mobile adds
 * its matching context and removes the other two. No connectivity service or no active network
 * removes all three.
 */
package com.netflix.mediaclient.service.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;

final class ConnectivityLogger {
    public final void updateConnection(Context context) {
        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getApplicationContext().getSystemService("connectivity");
        // With no connectivity service, no connection type can be known, so all three contexts are
        // cleared.
        if (connectivityManager == null) {
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }

        // A network that is still connecting counts as connected here.
        boolean  connected = activeNetworkInfo.isConnectedOrConnecting();
        int type = activeNetworkInfo.getType();
        // For example, an active Wi-Fi network that is connected adds a WifiConnection and removes
        // the wired and mobile contexts; a disconnected one removes all three.
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET:
                if (connected) {
                    Logger.INSTANCE.addContext(new WiredConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                return;

            case ConnectivityManager.TYPE_WIFI:
                if (connected) {
                    Logger.INSTANCE.addContext(new WifiConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                return;

            case ConnectivityManager.TYPE_MOBILE:
            // WiMAX is recorded as a mobile connection.
            case ConnectivityManager.TYPE_WIMAX:
                if (connected) {
                    Logger.INSTANCE.addContext(new MobileConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                return;

            // Other network types return without touching any of the three contexts.
            default:
                return;
        }
    }
}
