/*
 * Completes Vungle setup on the UI thread: marks initialisation in Constants, installs the
 * manager's event adapter, and requests a load for each placement that is not yet playable.
 */
package com.EldaLio.vungle;

import com.EldaLio.config.Constants;

class VungleInitSuccessTask implements Runnable {

    final VungleInitCallback callback;

    VungleInitSuccessTask(VungleInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Constants.vungleInitialized = true;
        // Listeners are installed before any load request so that events from those loads reach
        // the adapter.
        this.callback.manager.vungleSdk.clearAndSetEventListeners(this.callback.manager.eventListener);
        // load every placement that has no ad ready yet
        for (int i = 0; i < this.callback.placements.length; i++) {
            boolean adAvailable = this.callback.manager.vungleSdk.isAdPlayable(this.callback.placements[i]);
            Logger.log(this.callback.placements[i] + " , " +  adAvailable);
            if (!adAvailable){
                this.callback.manager.vungleSdk.loadAd(this.callback.placements[i]);
            }
        }
    }
}
