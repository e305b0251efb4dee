/*
 * Routes a Unity Ads finish state for one placement to the matching listener callback. ERROR
 * becomes an error with a fixed message, while SKIPPED and COMPLETED go to their own callbacks.
 */
package com.EldaLio.vungle;

import com.unity3d.ads.UnityAds;

class UnityAdsFinishTask implements Runnable {

    final UnityAdsRelay relay;

    final UnityAds.FinishState state;

    final String placementId;

    UnityAdsFinishTask(UnityAdsRelay relay, UnityAds.FinishState state, String placementId) {
        this.relay = relay;
        this.state = state;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        switch (this.state) {
            case ERROR:
                // The listener is checked in each branch at run time, so one cleared after posting
                // is simply skipped.
                if (this.relay.holder.listener != null) {
                    this.relay.holder.listener.onUnityAdsError(this.placementId, "广告没有成功播放");
                }
                break;

            case SKIPPED:
                if (this.relay.holder.listener != null) {
                    this.relay.holder.listener.onUnityAdsSkipped(this.placementId);
                }
                break;

            case COMPLETED:
                if (this.relay.holder.listener != null) {
                    this.relay.holder.listener.onUnityAdsCompleted(this.placementId);
                }
                break;

            // Any other finish state is ignored.
            default:
                break;
        }
    }
}
