/*
 * Debug-level log helper with a fixed tag, for the vungle package.
 */
package com.EldaLio.vungle;

import android.util.Log;

public class Logger {
    private static final String TAG = "VungleSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
