/*
 * Robolectric tests for VungleManager. init with an app id and a list of placements should mark
 * Vungle initialized and leave every listed placement playable. playOrLoadAd either plays an ad,
 * reporting start and end to the listener, or loads the placement. Its return value tells the two
 * apart.
 */
package com.EldaLio.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.EldaLio.common.OnVungleAdListener;
import com.EldaLio.config.Constants;
import com.EldaLio.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleManagerTest {
    private final List<String> events = new ArrayList<>();
    private final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final VungleManager manager = new VungleManager();

    private final OnVungleAdListener listener = new OnVungleAdListener() {
        @Override
        public void onAdStart(String placementId) {
            // The start callback must be delivered on the main looper.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            events.add("start " + placementId);
        }

        @Override
        public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            events.add("end " + placementId + " " + wasSuccessfulView + " " + wasCallToActionClicked);
        }
    };

    @Test
    public void initLoadsPlacementsAndPlayingReachesTheGame() {
        manager.init(game, "app-1", new String[]{"intro", "reward"}, listener);
        assertTrue(Constants.vungleInitialized);
        assertTrue(manager.isAdPlayable("intro"));
        assertTrue(manager.isAdPlayable("reward"));

        // true means the ad was played rather than loaded.
        assertTrue(manager.playOrLoadAd(game, "reward"));

        // The end callback reports a successful view with no call-to-action click.
        assertEquals(List.of("start reward", "end reward true false"), events);
        // Once it has played, the placement is expected to be playable again.
        assertTrue(manager.isAdPlayable("reward"));
    }

    @Test
    public void placementThatIsNotPlayableIsLoadedInstead() {
        // No init here: "bonus" is not playable, so the call returns false and loads it, after
        // which it is playable.
        assertFalse(manager.playOrLoadAd(game, "bonus"));
        assertTrue(manager.isAdPlayable("bonus"));
    }
}
