/*
 * Robolectric tests that build DeviceInfo with no arguments and check what it reports: OS release
 * and model, a name-based UUID, Wi-Fi IP and MAC, screen size and a unique id. setUp grants
 * phone-state permission and gives the application's WifiManager a connection before every test.
 * Each test writes ANDROID_ID into secure settings before it constructs DeviceInfo.
 */
package com.EldaLio.vungle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 198, 51, 100, 7}));
        shadowOf(wifi).setMacAddress("02:00:00:aa:bb:cc");
        // Installed on the application's WifiManager, so its connection info is this WifiInfo.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @Test
    public void collectsTheDeviceAndKeepsOneUniqueId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        DeviceInfo info = new DeviceInfo();

        // Expected as release, "@", then the model URL-encoded in UTF-8, so a space in the model
        // would show as "+".
        assertEquals(Build.VERSION.RELEASE + "@" + URLEncoder.encode(Build.MODEL, "UTF-8"), info.getOsAndModel());
        // nameUUIDFromBytes gives an MD5-based UUID, so the same ANDROID_ID always yields the same
        // value.
        assertEquals(UUID.nameUUIDFromBytes("android-1".getBytes("utf8")).toString(), info.getUuid());
        assertEquals("198.51.100.7", info.getIpAddress());
        assertEquals("02:00:00:aa:bb:cc", info.getMacAddress());
        assertEquals(info.getStoredDeviceId(), info.getUniqueId());
        // A second instance must return the same unique id, so the id outlives a single
        // DeviceInfo.
        assertEquals(info.getUniqueId(), new DeviceInfo().getUniqueId());
    }

    @Test
    public void sharedAndroidIdTakesTheUuidFromTheDeviceId() throws Exception {
        // With the ANDROID_ID that the test name calls shared, the UUID is expected to come from
        // the telephony device id "imei-1" instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");

        assertEquals(UUID.nameUUIDFromBytes("imei-1".getBytes("utf8")).toString(), new DeviceInfo().getUuid());
    }

    @Test
    public void deniedPhoneStateStillCollectsTheRest() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        // This revokes the permission on the TelephonyManager shadow, over the grant made in
        // setUp, and construction must still succeed.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        DeviceInfo info = new DeviceInfo();

        assertEquals(Build.VERSION.RELEASE + "@" + URLEncoder.encode(Build.MODEL, "UTF-8"), info.getOsAndModel());
        assertEquals("0*0", info.getScreenSize());
    }
}
