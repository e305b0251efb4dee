// Stand-in for the Unity Ads SDK's entry (stubs/: an ad service, not rebuilt here). Plain, no
// network: every placement is ready once init succeeds, and a shown ad completes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;

public final class UnityAds {
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;

    /** Fails, through the listener, when the game id is empty. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        initialized = !TextUtils.isEmpty(gameId);
        if (!initialized) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "game id is empty");
        }
    }

    public static boolean isReady(String placementId) {
        // Ignores the placement, unlike Unity Ads, which reports readiness per placement.
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        // Nothing plays here; the real SDK shows a video first.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
