/*
 * Runnable that forwards the end of a Vungle ad, including the view and click flags, to the
 * manager's listener.
 */
package com.EldaLio.vungle;

class VungleAdEndTask implements Runnable {

    final VungleAdEventAdapter adapter;

    final String placementId;

    final boolean wasSuccessfulView;

    final boolean wasCallToActionClicked;

    VungleAdEndTask(VungleAdEventAdapter adapter, String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        this.adapter = adapter;
        this.placementId = placementId;
        this.wasSuccessfulView = wasSuccessfulView;
        this.wasCallToActionClicked = wasCallToActionClicked;
    }

    @Override
    public void run() {
        // Has no null check of its own and expects listener to be set when it runs; the adapter
        // posts it only after checking.
        this.adapter.manager.listener.onAdEnd(this.placementId, this.wasSuccessfulView, this.wasCallToActionClicked);
    }
}
