// Stand-in for the Google Mobile Ads SDK, not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobileAds {
    public static void initialize(Context context) {
    }

    // No ad server: a load succeeds while online, else fails with 2 (network error).
    static boolean load(Context context, AdListener listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected())
            return true;
        listener.onAdFailedToLoad(2);
        return false;
    }
}
