/*
 * Wraps the VunglePub singleton. init records the activity and listener and starts SDK
 * initialisation, and the other methods play, check or load placements. Each public method fetches
 * the singleton lazily, so any of them may be called first. The event adapter built in the
 * constructor is installed only by VungleInitSuccessTask.
 */
package com.EldaLio.vungle;

import android.app.Activity;

import com.EldaLio.common.OnVungleAdListener;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

public class VungleManager {

    Activity activity;
    OnVungleAdListener listener;
    VunglePub vungleSdk = null;
    VungleAdEventListener eventListener;

    public VungleManager(){
        listener = null;
        vungleSdk=null;
        eventListener = new VungleAdEventAdapter(this);
    }

    public void init(Activity activity, String appId, String[] placements, OnVungleAdListener listener) {

        if (vungleSdk == null) {
            vungleSdk = VunglePub.getInstance();
        }
        // Activity and listener are replaced on every call, even when the SDK is already
        // initialised, so a later init can swap the listener.
        this.activity = activity;
        this.listener = listener;
        if (!vungleSdk.isInitialized()) {
            vungleSdk.init(activity, appId, placements, new VungleInitCallback(this, activity, placements));
        }
    }


    public boolean playOrLoadAd(Activity activity, String placementId) {

        if (vungleSdk == null) {
            vungleSdk = VunglePub.getInstance();
        }

        // Returns true only when an ad was started. Otherwise it requests a load and returns
        // false, so the caller can try again later.
        if (vungleSdk.isAdPlayable(placementId)) {
            vungleSdk.playAd(placementId, null);
            return true;
        }
        else {
            Logger.log("isAdPlayable    false");
            vungleSdk.loadAd(placementId);
            return false;
        }
    }

    public boolean isAdPlayable(String placementId) {
        if (vungleSdk == null) {
            vungleSdk = VunglePub.getInstance();
        }
        return vungleSdk.isAdPlayable(placementId);
    }

    public void loadAd(String placementId){
        if (vungleSdk == null) {
            vungleSdk = VunglePub.getInstance();
        }
         vungleSdk.loadAd(placementId);
    }
}
