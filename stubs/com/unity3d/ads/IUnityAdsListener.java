// Stand-in for the Unity Ads SDK's listener (stubs/: an ad service, not rebuilt here).
package com.unity3d.ads;

import com.unity3d.ads.b_2.a_2;
import com.unity3d.ads.b_2.c;

public interface IUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, a_2 state);

    void onUnityAdsError(c errorCode, String message);
}
