/*
 * Handles the outcome of Vungle SDK initialisation: success posts VungleInitSuccessTask to the
 * given activity's UI thread, and failure only logs the message.
 */
package com.EldaLio.vungle;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.VungleInitListener;

class VungleInitCallback implements VungleInitListener {

    final VungleManager manager;

    final Activity activity;

    final String[] placements;

    VungleInitCallback(VungleManager manager, Activity activity, String[] placements) {
        this.manager = manager;
        this.activity = activity;
        this.placements = placements;
    }

    @Override
    public void onSuccess() {   // Initialization has succeeded!
        this.activity.runOnUiThread(new VungleInitSuccessTask(this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Nothing else follows a failure, so Constants.vungleInitialized stays unchanged and no
        // placements are loaded.
        Log.e("VungleSDK", "init  -->  " + "onFailure : " + throwable.getMessage());
    }
}
