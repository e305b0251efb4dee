// Stand-in for the Unity Ads SDK's listener (stubs/: an ad service, not rebuilt here).
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState state);

    void onUnityAdsError(UnityAds.UnityAdsError errorCode, String message);
}
