/*
 * Gathers phone, SIM, OS, model, screen, network and Android identifiers once, at construction,
 * from the LApplication context, and keeps them in fields read by plain getters. The constructor
 * runs collectDeviceInfo first and only then obtains the DeviceIdStore, so a failed collection
 * leaves fields at their defaults but still yields a usable store. getMacAddress and getIpAddress
 * re-query DeviceUtils on every call while a context is present.
 */
package com.EldaLio.vungle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.EldaLio.common.LApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class DeviceInfo {
    private String ipAddress;
    private String macAddress;
    private String simSerialNumber = "";
    private String phoneNumber;
    private String deviceId = "";
    private String androidId = "";
    private String osAndModel = "";
    private String osVersion;
    private String model;
    private String screenSize;
    private String uuid = null;
    private String subscriberId = "";

    private Context context = LApplication.getAppContext();

    public DeviceInfo() {
        collectDeviceInfo(context);
        // deviceIdStore is assigned only here; getStoredDeviceId and getUniqueId depend on it
        // being set.
        if (this.deviceIdStore == null) {
            this.deviceIdStore = DeviceIdStore.getInstance(this.context.getApplicationContext());
        }
    }

    @SuppressLint("MissingPermission")
    private void collectDeviceInfo(Context context) {
        // Any other exception, such as a null androidId, stops collection at that step. Fields
        // already set keep their values, and later ones stay at their defaults.
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Recent Android refuses these identifiers to ordinary apps with a SecurityException;
            // the rest is still collected.
            try {
                this.phoneNumber = tm.getLine1Number();
                // A null or empty line number is replaced by "+0000".
                if (TextUtils.isEmpty(this.phoneNumber)) {
                    this.phoneNumber = "+0000";
                }
                // 设备id
                this.deviceId = tm.getDeviceId();
                // sim卡序列号
                this.simSerialNumber = tm.getSimSerialNumber();
                // 用户识别码
                this.subscriberId = tm.getSubscriberId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            this.osVersion = Build.VERSION.RELEASE;
            // Starting from an empty string means a failed encode still leaves osAndModel as, for
            // example, "13@" rather than containing "null".
            this.model = "";
            try {
                // URL-encoded so the model can travel in a query string: a model "Pixel 7" becomes
                // "Pixel+7", and with release "13" osAndModel reads "13@Pixel+7".
                this.model = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            this.osAndModel = this.osVersion + "@" + this.model;
            this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // uuid is derived once per instance as a name-based UUID from the UTF-8 bytes of
            // androidId, so the same ANDROID_ID always yields the same uuid.
            if (uuid == null && TextUtils.isEmpty(this.uuid)) {
                try {
                    // For this one ANDROID_ID value the uuid is built from deviceId instead, and
                    // if deviceId is null a random UUID is used, which differs on every
                    // construction.
                    if (!"9774d56d682e549c".equals(this.androidId)) {
                        this.uuid = UUID.nameUUIDFromBytes(this.androidId.getBytes("utf8")).toString();
                    } else {
                        this.uuid = this.deviceId != null ? UUID.nameUUIDFromBytes(this.deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
            DisplayMetrics metric = new DisplayMetrics();
            // Only an Activity context fills the metrics; any other context leaves width and
            // height as a fresh DisplayMetrics holds them.
            if (context instanceof Activity) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
            }
            int width = metric.widthPixels;     // 屏幕宽度（像素）
            int height = metric.heightPixels;   // 屏幕高度（像素）
            // Formatted as width*height, for example 1080*2340.
            this.screenSize = width + "*" + height;
            this.ipAddress = DeviceUtils.getIpAddress(context);
            this.macAddress = DeviceUtils.getMacAddress(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the value on each call while context is non-null, so the address stored during
     * construction is returned only when context is null.
     */
    public String getMacAddress() {
        if (context != null) {
            this.macAddress = DeviceUtils.getMacAddress(context);
        }
        return macAddress;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOsAndModel() {
        return osAndModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public String getScreenSize() {
        return screenSize;
    }

    /**
     * Same refresh rule as getMacAddress.
     */
    public String getIpAddress() {
        if (context != null) {
            this.ipAddress = DeviceUtils.getIpAddress(context);
        }
        return ipAddress;
    }

    protected static final String DEVICE_ID_FILE = "device_id.xml";

    protected static final String DEVICE_ID_KEY = "device_id";

    private DeviceIdStore deviceIdStore;

    public String getStoredDeviceId() {
        return deviceIdStore.getDeviceId();
    }

    /**
     * Prefers the saved id and falls back to getDeviceId when the saved one is null or empty.
     */
    public String getUniqueId() {
        String value = deviceIdStore.getSavedDeviceId();
        if (TextUtils.isEmpty(value)) {
            value = deviceIdStore.getDeviceId();
        }
        return value;
    }
}
