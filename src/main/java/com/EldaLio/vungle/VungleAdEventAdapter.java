/*
 * Receives Vungle ad events, reloads placements that have ended, and moves start and end
 * notifications onto the manager's activity UI thread before they reach its listener.
 */
package com.EldaLio.vungle;

import com.vungle.publisher.VungleAdEventListener;

class VungleAdEventAdapter implements VungleAdEventListener {

    final VungleManager manager;

    VungleAdEventAdapter(VungleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        // An ad that is no longer playable after it ends is loaded again, so the placement is
        // ready for the next play.
        if (this.manager.vungleSdk != null && !this.manager.vungleSdk.isAdPlayable(placementId)) {
            this.manager.vungleSdk.loadAd(placementId);
        }
        // Events are dropped until VungleManager.init has set both the listener and the activity.
        if (this.manager.listener != null && this.manager.activity != null) {
            this.manager.activity.runOnUiThread(new VungleAdEndTask(this, placementId, wasSuccessfulView, wasCallToActionClicked));
        }
    }

    @Override
    public void onAdStart(String placementId) {
        if (this.manager.listener != null && this.manager.activity != null) {
            this.manager.activity.runOnUiThread(new VungleAdStartTask(this, placementId));
        }
    }

    /**
     * Failures to play and availability changes are not passed on.
     */
    @Override
    public void onUnableToPlayAd(String placementId, String reason) {
    }

    @Override
    public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
    }

}
