/*
 * Looks up the system ConnectivityManager once, through the application context, and holds it
 * statically; the field stays null until init runs.
 */
package com.lanvitor.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Connectivity helper over the application context.
 */
public class AppNetworkUtils {
    private static ConnectivityManager connectivityManager;

    public static void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
