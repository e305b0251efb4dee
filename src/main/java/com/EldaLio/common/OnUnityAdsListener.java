/*
 * Unity Ads events that UnityAdsHolder's listener receives. Each carries the placement id, and
 * errors also carry a message.
 */
package com.EldaLio.common;

public interface OnUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsCompleted(String placementId);

    void onUnityAdsSkipped(String placementId);

    void onUnityAdsError(String placementId, String message);
}
