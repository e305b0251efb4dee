/*
 * Holds the activity and listener that UnityAdsRelay reads when Unity Ads calls back. init must
 * run before any event arrives, because the relay posts its tasks through holder.activity.
 */
package com.EldaLio.vungle;

import android.app.Activity;

import com.EldaLio.common.OnUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Starts Unity Ads and relays its events, through UnityAdsRelay, to a single OnUnityAdsListener.
 */
public class UnityAdsHolder {

    /**
     * These fields are package-private so that the relay and its tasks can read them. init sets
     * them, and they are null before that.
     */
    Activity activity;
    OnUnityAdsListener listener;
    UnityAdsRelay relay;

    public UnityAdsHolder() {
        listener = null;
        // One relay per holder. init hands it to UnityAds.initialize.
        relay = new UnityAdsRelay(this);
    }

    public void init(Activity activity, String gameId, OnUnityAdsListener listener) {
        this.activity = activity;
        this.listener = listener;
        UnityAds.initialize(activity, gameId, relay);
    }

    /**
     * Shows the placement if it is ready. Otherwise the listener gets an error for it on the UI
     * thread.
     */
    public void show(Activity activity, String placementId) {
        if (UnityAds.isReady(placementId)) {
            // Uses the activity passed to this call, not the one stored by init.
            UnityAds.show(activity, placementId);
        } else {
            activity.runOnUiThread(new UnityAdsErrorMessageTask(this, placementId,
                    new StringBuilder("广告未准备好：").append(placementId)));
        }
    }
}
