/*
 * Robolectric tests for the static AudioHelper facade over music and sound effects. setUp clears
 * the singleton, makes every media source valid and one second long, and records each MediaPlayer
 * that gets created. Music is checked through that player's state. Sound effects are checked
 * through the SoundPool shadow, because Robolectric never finishes a load, so each test calls
 * onLoadComplete itself.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.EldaLio.example.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioHelperTest.RecordingSoundPool.class)
public class AudioHelperTest {
    /** Robolectric's SoundPool, also keeping the calls it leaves as no-ops. */
    @Implements(SoundPool.class)
    public static class RecordingSoundPool extends ShadowSoundPool {
        /**
         * One list per shadow, so each pool records only its own calls.
         */
        final List<String> calls = new ArrayList<>();

        @Implementation
        protected void autoPause() {
            calls.add("autoPause");
        }

        @Implementation
        protected void autoResume() {
            calls.add("autoResume");
        }

        @Implementation
        protected void release() {
            calls.add("release");
        }
    }

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Without this reset, a player stopped or a pool released in an earlier test would carry
        // into the next one.
        ReflectionHelpers.setStaticField(AudioHelper.class, "s_instance", null);
        // Any data source gets a duration of 1000 ms and no preparation delay, so preparing
        // finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Lets the test reach the MediaPlayer that AudioHelper creates internally.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Robolectric.buildActivity(GameActivity.class).setup();
        // Builds the singleton only after the activity is set up.
        AudioHelper.getInstance();
    }

    @Test
    public void musicPlaysLoopingAndFollowsPauseResumeStop() {
        AudioHelper.playMusic("bgm.mp3");
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        AudioHelper.pauseMusic();
        assertFalse(player.isPlaying());
        AudioHelper.resumeMusic();
        assertTrue(player.isPlaying());
        AudioHelper.onEnterBackground();
        assertFalse(player.isPlaying());
        AudioHelper.onEnterForeground();
        assertTrue(player.isPlaying());
        AudioHelper.stopMusic();
        AudioHelper.resumeMusic();
        // After stopMusic, resumeMusic must not bring the player back; it stays released in the
        // END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        AudioHelper.playMusic("bgm.mp3");
        assertTrue(players.get(1).isPlaying());
        // A missing file creates no new player, yet still ends the current one.
        AudioHelper.playMusic("missing.mp3");
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void soundPlaysOnceLoadedAtItsVolumeUntilReleased() {
        // AudioHelper gives no access to these private fields, so they are read by reflection.
        AudioSound sound = ReflectionHelpers.getField(AudioHelper.getInstance(), "m_sound");
        SoundPool pool = ReflectionHelpers.getField(sound, "m_soundPool");
        AudioHelper.loadSound("click.mp3", 3);
        // SoundPool.load returned 0 and Robolectric never reports the load: play the pool's part.
        sound.onLoadComplete(pool, 0, 0);

        // Load priority 3 reaches the playback, loop count 2 passes through, and volume 50 becomes
        // 0.5 on both channels. Sound id 0 is the value load returned.
        assertEquals(1, AudioHelper.playSound("click.mp3", 0, 2, 50));
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        assertEquals(new ShadowSoundPool.Playback(0, 0.5f, 0.5f, 3, 2, 1.0f), played.get(0));

        AudioHelper.pauseAllSound();
        AudioHelper.resumeAllSound();
        AudioHelper.release();
        // Pause, resume and release must each reach the pool once, in this order.
        assertEquals(List.of("autoPause", "autoResume", "release"), ((RecordingSoundPool) Shadow.extract(pool)).calls);

        // Sounds load and play again after release.
        AudioHelper.loadSound("click.mp3", 3);
        // After release, m_sound and its pool are read again instead of reusing the released ones.
        sound = ReflectionHelpers.getField(AudioHelper.getInstance(), "m_sound");
        sound.onLoadComplete(ReflectionHelpers.getField(sound, "m_soundPool"), 0, 0);
        assertEquals(1, AudioHelper.playSound("click.mp3", 0, 0, 100));
    }

    @Test
    public void soundThatNeverLoadsPlaysNothing() {
        // With no onLoadComplete, play returns 0 and nothing is played.
        assertEquals(0, AudioHelper.playSound("click.mp3", 1, 0, 100));
    }
}
