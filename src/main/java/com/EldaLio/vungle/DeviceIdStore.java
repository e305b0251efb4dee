/*
 * Creates one random UUID per install on first use and keeps it in private SharedPreferences under
 * DeviceInfo's file and key. Later calls return the stored value.
 */
package com.EldaLio.vungle;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Keeps one random device id in DeviceInfo.DEVICE_ID_FILE, made the first time it is asked for.
 */
public class DeviceIdStore {
    private static DeviceIdStore instance;
    private final SharedPreferences preferences;

    private DeviceIdStore(Context context) {
        preferences = context.getSharedPreferences(DeviceInfo.DEVICE_ID_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Only the first context given is used to open the preferences. Later contexts are ignored.
     */
    public static synchronized DeviceIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdStore(context);
        }
        return instance;
    }

    /**
     * The method is synchronized so that two first callers cannot each store a different UUID.
     */
    public synchronized String getDeviceId() {
        String deviceId = getSavedDeviceId();
        // An empty stored string counts as missing and is replaced.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next read already sees the new id.
            preferences.edit().putString(DeviceInfo.DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }

    /** The kept id, or null when none was made yet. */
    public String getSavedDeviceId() {
        return preferences.getString(DeviceInfo.DEVICE_ID_KEY, null);
    }
}
