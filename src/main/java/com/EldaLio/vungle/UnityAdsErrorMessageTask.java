/*
 * Runnable that hands a placement id and the accumulated error text to the holder's listener, and
 * does nothing if no listener is set when it runs.
 */
package com.EldaLio.vungle;

class UnityAdsErrorMessageTask implements Runnable {

    final UnityAdsHolder holder;

    final String placementId;

    final StringBuilder message;

    UnityAdsErrorMessageTask(UnityAdsHolder holder, String placementId, StringBuilder message) {
        this.holder = holder;
        this.placementId = placementId;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.holder.listener != null) {
            this.holder.listener.onUnityAdsError(this.placementId, this.message.toString());
        }
    }
}
