/*
 * Robolectric tests that drive UnityAdsHolder through init and show. The listener records each
 * callback as one string in events, and every test compares the whole list, so both order and
 * content count. The SKIPPED and ERROR finish states are fed straight into holder.relay, which
 * this same-package test can reach.
 */
package com.EldaLio.vungle;

import static org.junit.Assert.assertEquals;

import com.EldaLio.common.OnUnityAdsListener;
import com.EldaLio.example.GameActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsHolderTest {
    private final List<String> events = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity, holder
     * and event list.
     */
    private final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final UnityAdsHolder holder = new UnityAdsHolder();

    private final OnUnityAdsListener listener = new OnUnityAdsListener() {
        @Override
        public void onUnityAdsStart(String placementId) {
            events.add("start " + placementId);
        }

        @Override
        public void onUnityAdsCompleted(String placementId) {
            events.add("completed " + placementId);
        }

        @Override
        public void onUnityAdsSkipped(String placementId) {
            events.add("skipped " + placementId);
        }

        @Override
        public void onUnityAdsError(String placementId, String message) {
            events.add("error " + placementId + " " + message);
        }
    };

    @Test
    public void shownPlacementStartsAndCompletes() {
        holder.init(game, "game-1", listener);
        holder.show(game, "video");

        // Start must come before completed, and both must be recorded by the time show returns.
        assertEquals(List.of("start video", "completed video"), events);
    }

    @Test
    public void finishStatesReachTheirCallbacks() {
        holder.init(game, "game-1", listener);
        holder.relay.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        holder.relay.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);

        // ERROR reaches onUnityAdsError with a fixed message rather than the finish state.
        assertEquals(List.of("skipped video", "error video 广告没有成功播放"), events);
    }

    @Test
    public void failedInitAndUnreadyPlacementReportErrors() {
        holder.init(game, "", listener);
        holder.show(game, "video");

        // The empty game id fails init under placement "0"; showing then reports the placement as
        // not ready, with its name appended after the colon.
        assertEquals(List.of("error 0 广告初始化失败  --->  game id is empty", "error video 广告未准备好：video"), events);
    }
}
