package com.fenrolix.oncutegirl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyFullAd {

    /**
     * Network types 0 (mobile) and 1 (Wi-Fi) are checked. CONNECTED or CONNECTING on either one
     * counts as online. A type the device lacks (no info, such as mobile on a Wi-Fi-only tablet)
     * counts as down.
     */
    public static boolean isInternetOn(Context context) {

        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        if (connec.getNetworkInfo(0) != null && (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
                connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING) ||
                connec.getNetworkInfo(1) != null && (connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)) {

            return true;

        } else if (
                connec.getNetworkInfo(0) != null && connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(1) != null && connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

            // Every other state also returns false.
            return false;
        }
        return false;
    }
}
