// Stand-in for the Vungle SDK's entry (stubs/: an ad service, not rebuilt here). Plain, no
// network: a loaded placement is playable until it is played, and playing shows nothing.
package com.vungle.publisher;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private boolean initialized;
    private final Set<String> playable = new HashSet<>();
    private VungleAdEventListener[] eventListeners = new VungleAdEventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Fails when the app id is empty. */
    public void init(Activity activity, String appId, String[] placements, VungleInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailure(new IllegalArgumentException("app id is empty"));
            return;
        }
        initialized = true;
        listener.onSuccess();
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    public void loadAd(String placementId) {
        // Marks it playable at once, with no fetch and no onAdAvailabilityUpdate, unlike Vungle's
        // asynchronous load.
        playable.add(placementId);
    }

    /** The ad config is not used by the stand-in. */
    public void playAd(String placementId, Object adConfig) {
        if (!playable.remove(placementId)) {
            for (VungleAdEventListener listener : eventListeners) {
                listener.onUnableToPlayAd(placementId, "no ad loaded");
            }
            return;
        }
        // Shows nothing and always reports a successful view, unlike Vungle's real playback.
        for (VungleAdEventListener listener : eventListeners) {
            listener.onAdStart(placementId);
        }
        for (VungleAdEventListener listener : eventListeners) {
            listener.onAdEnd(placementId, true, false);
        }
    }

    public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        eventListeners = listeners;
    }
}
