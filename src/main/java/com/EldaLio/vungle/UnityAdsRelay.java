/*
 * Implements the Unity Ads listener. For each event it builds a task from the event's arguments
 * and posts it to holder.activity's UI thread.
 */
package com.EldaLio.vungle;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Receives Unity Ads events and reposts them to the holder's listener on the activity's UI thread.
 */
class UnityAdsRelay implements IUnityAdsListener {

    /**
     * Read on every event, so holder.init must already have set the activity.
     */
    final UnityAdsHolder holder;

    UnityAdsRelay(UnityAdsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        this.holder.activity.runOnUiThread(new UnityAdsStartTask(this, placementId));
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        // The finish state and placement id go to the task unchanged.
        this.holder.activity.runOnUiThread(new UnityAdsFinishTask(this, state, placementId));
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError errorCode, String message) {
        this.holder.activity.runOnUiThread(new UnityAdsErrorTask(this, errorCode, message));
    }
}
