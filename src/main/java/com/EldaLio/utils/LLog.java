/*
 * Logs at error level under one fixed tag. LSDK uses it to record the outcome of the role report.
 */
package com.EldaLio.utils;

import android.util.Log;

public class LLog {
    private static final String TAG = "LSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
