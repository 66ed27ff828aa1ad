package com.fenrolix.oncutegirl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyFullAd {

    /**
     * The mobile and Wi-Fi network types are checked. CONNECTED or CONNECTING on either one
     * counts as online. A type the device lacks (no info, such as mobile on a Wi-Fi-only tablet)
     * counts as down.
     */
    public static boolean isInternetOn(Context context) {

        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING) ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {

            return true;

        } else if (
                connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                        && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                        && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            // Every other state also returns false.
            return false;
        }
        return false;
    }
}
