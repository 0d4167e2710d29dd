/*
 * Reports whether the device has an active network that says it is available, by asking
 * ConnectivityManager through the application context.
 */
package com.melnono.health.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {



    //网络类型
    public static int NETWORK_TYPE_1 = 0x00000001;
    public static int NETWORK_TYPE_2 = 0x00000002;
    public static int NETWORK_TYPE_3 = 0x00000003;
    public static int NETWORK_TYPE_4 = 0x00000004;

    private static int TIMEOUT_MILLIS = 3000;

    public static boolean isNetworkAvailable(Context context) {
        Context ctx = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, or no active network, yields false instead of throwing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        // isAvailable reports whether connectivity is possible, which is not the same as being
        // already connected.
        return networkInfo.isAvailable();
    }

}
