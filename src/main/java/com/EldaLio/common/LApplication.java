/*
 * Stores the application context in a static field when the application is created, so code
 * without an Activity can reach it.
 */
package com.EldaLio.common;

import android.app.Application;
import android.content.Context;

/**
 * The application the manifest names. It keeps the application context for classes that have no
 * other, such as DeviceInfo.
 */
public class LApplication extends Application {
    /**
     * This stays null until onCreate runs, so getAppContext returns null if it is called before
     * the application exists.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
