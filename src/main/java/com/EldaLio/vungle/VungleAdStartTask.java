package com.EldaLio.vungle;

/**
 * Runnable delivering an ad start to the manager's listener on the UI thread.
 */
class VungleAdStartTask implements Runnable {

    final VungleAdEventAdapter adapter;

    final String placementId;

    VungleAdStartTask(VungleAdEventAdapter adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        this.adapter.manager.listener.onAdStart(this.placementId);
    }
}
