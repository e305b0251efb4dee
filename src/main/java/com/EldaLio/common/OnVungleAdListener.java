/*
 * Callbacks for the start and the end of a Vungle ad placement.
 */
package com.EldaLio.common;

public interface OnVungleAdListener {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);
}
