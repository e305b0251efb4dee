/*
 * Runnable that reports an ad start for one placement to the relay holder's listener, checking at
 * run time that a listener is set.
 */
package com.EldaLio.vungle;

class UnityAdsStartTask implements Runnable {

    final UnityAdsRelay relay;

    final String placementId;

    UnityAdsStartTask(UnityAdsRelay relay, String placementId) {
        this.relay = relay;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (this.relay.holder.listener != null) {
            this.relay.holder.listener.onUnityAdsStart(this.placementId);
        }
    }
}
