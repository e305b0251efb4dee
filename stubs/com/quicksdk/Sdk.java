// Stand-in for the channel SDK's lifecycle, init and exit (stubs/: the real SDK can't be had
// here). Plain, no network: init and exit report to their notifiers at once.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk instance = new Sdk();
    private String lastLifecycleCall;

    public static Sdk getInstance() {
        return instance;
    }

    /** The name of the last lifecycle call the channel received, such as "onResume". */
    public String getLastLifecycleCall() {
        return lastLifecycleCall;
    }

    /** Fails when the product code or key is empty. */
    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("product code or key is empty", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        lastLifecycleCall = "onCreate";
    }

    public void onStart(Activity activity) {
        lastLifecycleCall = "onStart";
    }

    public void onRestart(Activity activity) {
        lastLifecycleCall = "onRestart";
    }

    public void onResume(Activity activity) {
        lastLifecycleCall = "onResume";
    }

    public void onPause(Activity activity) {
        lastLifecycleCall = "onPause";
    }

    public void onStop(Activity activity) {
        lastLifecycleCall = "onStop";
    }

    public void onDestroy(Activity activity) {
        lastLifecycleCall = "onDestroy";
    }

    public void onNewIntent(Intent intent) {
        lastLifecycleCall = "onNewIntent";
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastLifecycleCall = "onActivityResult";
    }
}
