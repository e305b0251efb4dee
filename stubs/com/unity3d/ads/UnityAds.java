// Stand-in for the Unity Ads SDK's entry (stubs/: an ad service, not rebuilt here). Plain, no
// network: every placement is ready once init succeeds, and a shown ad completes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.b_2.a_2;
import com.unity3d.ads.b_2.c;

public final class UnityAds {
    private static IUnityAdsListener listener;
    private static boolean initialized;

    /** Fails, through the listener, when the game id is empty. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        initialized = !TextUtils.isEmpty(gameId);
        if (!initialized) {
            listener.onUnityAdsError(c.INITIALIZE_FAILED, "game id is empty");
        }
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, a_2.COMPLETED);
    }
}
