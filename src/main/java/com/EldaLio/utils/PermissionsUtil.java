/*
 * Keeps the requesting activity, the remind text and the callback in static fields between
 * requestPermissions and its result. Only one request can therefore be pending, and a new request
 * replaces the old one. The result handler clears that state before calling back, so the retry
 * dialog can start a fresh request.
 */
package com.EldaLio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for one runtime permission at a time. The game's activity forwards its
 * onRequestPermissionsResult here.
 */
public class PermissionsUtil {
    /**
     * Marks the requests made here. Results carrying any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x5044;
    private static Activity pendingActivity;
    private static String pendingRemind;
    private static IOnPermissionCallback pendingCallback;

    public interface IOnPermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static boolean isNeedToRequestPermission(Context context) {
        // The context is unused. Only the API level matters, because runtime permissions begin at
        // Android 6.0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        // Context.checkSelfPermission exists only from API 23, so the caller should first confirm
        // with isNeedToRequestPermission.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A permission already granted is reported at once. A denied one shows the remind message:
     * its ensure button asks again, its cancel button reports the denial.
     */
    public static void requestPermissionAndRejectRemind(Activity activity, String permission, String remind,
                                                        IOnPermissionCallback callback) {
        if (checkSelfPermission(activity, permission)) {
            callback.onPermissionGranted();
            return;
        }
        pendingActivity = activity;
        pendingRemind = remind;
        pendingCallback = callback;
        // The answer arrives in the activity's onRequestPermissionsResult. That method must
        // forward it here, as GameActivity does, or the callback never runs.
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // A result with no pending callback, such as one delivered twice, is dropped.
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        final Activity activity = pendingActivity;
        final String remind = pendingRemind;
        final IOnPermissionCallback callback = pendingCallback;
        pendingActivity = null;
        pendingCallback = null;
        // Only the first result is read. An empty array, which Android delivers when the request
        // is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else {
            // The dialog is not cancelable, so the player must press either the retry button or
            // the cancel button.
            DialogUtil.showTipDialog(activity, remind, new DialogUtil.OnCustomTipListener() {
                @Override
                public void ensure() {
                    // Retries with the same permission, text and callback. If the permission was
                    // granted in the meantime, success is reported at once and no request is made.
                    requestPermissionAndRejectRemind(activity, permissions[0], remind, callback);
                }

                @Override
                public void cancel() {
                    callback.onPermissionDenied();
                }
            }, "重新授权", "取消", false);
        }
    }
}
