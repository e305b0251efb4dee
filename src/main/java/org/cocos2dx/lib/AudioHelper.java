/*
 * Routes the engine's static audio calls to one lazily built instance. That instance holds an
 * AudioSound for short effects and an AudioMusic for background music. getInstance must run before
 * any other static method except onEnterBackground and onEnterForeground, which are the only ones
 * that check s_instance for null. Load and play calls create a missing player on demand through
 * initSound or initMusic, while stop, pause and resume do nothing when the player is absent.
 * release frees both players and nulls them, so a later load or play starts over with fresh ones.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class AudioHelper
{
    ///////////////////
    //
    // static
    //
    ///////////////////

    private static AudioHelper	s_instance	= null;		        // 实例
    private static final String LOG_TAG     = "Cocos2dx";       // 日志的前缀


    private AudioHelper()
    {
    }

    /**
     * The first call builds the instance and runs init, so both players exist before any other
     * static method uses s_instance; later calls return the same object.
     */
    public static AudioHelper getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new AudioHelper();
            s_instance.init();
        }

        return s_instance;
    }

    ///////////////////
    //
    // member
    //
    ///////////////////

    private AudioSound		m_sound		= null;
    private AudioMusic		m_music		= null;

    ///////////////////
    //
    // common function
    //
    ///////////////////

    /** 记录调试信息 */
    static void logDebug( String text )
    {
        Log.d( LOG_TAG, text );
    }

    ///////////////////
    //
    // function
    //
    ///////////////////

    /** 初始化 */
    private void init()
    {
        initSound();
        initMusic();
    }

    /** 初始化声音 */
    private void initSound()
    {
        if (m_sound == null)
        {
            m_sound = new AudioSound();
        }
    }

    /** 初始化音乐 */
    private void initMusic()
    {
        if (m_music == null)
        {
            m_music = new AudioMusic();
        }
    }

    /** 当进入后台时，自动暂停声音、音乐 */
    public static void onEnterBackground()
    {
        // 声音
        if (s_instance != null)
        {
            if (s_instance.m_sound != null)
            {
                // autoPause pauses every active effect stream at once, and autoResume on return
                // resumes just those, whereas the music player has a single pause and resume.
                s_instance.m_sound.autoPause();
            }

            // 音乐
            if (s_instance.m_music != null)
            {
                s_instance.m_music.pause();
            }
        }
    }

    /** 当进入前台时，自动回复声音、音乐 */
    public static void onEnterForeground()
    {
        // 声音
        if (s_instance != null)
        {
            if (s_instance.m_sound != null)
            {
                s_instance.m_sound.autoResume();
            }

            // 音乐
            if (s_instance.m_music != null)
            {
                s_instance.m_music.resume();
            }
        }
    }

    /** 载入音乐 */
    public static void loadMusic(String file)
    {
        // initMusic rebuilds the AudioMusic if release cleared it, so loading after release still
        // works.
        s_instance.initMusic();
        s_instance.m_music.load( file );
    }

    /** 播放音乐 */
    public static void playMusic(String file)
    {
        s_instance.initMusic();
        s_instance.m_music.play(file);
    }

    /** 停止音乐 */
    public static void stopMusic()
    {
        if (s_instance.m_music != null)
        {
            s_instance.m_music.stop();
        }
    }

    /** 暂停音乐 */
    public static void pauseMusic()
    {
        if (s_instance.m_music != null)
        {
            s_instance.m_music.pause();
        }
    }

    /** 回复音乐 */
    public static void resumeMusic()
    {
        if (s_instance.m_music != null)
        {
            s_instance.m_music.resume();
        }
    }

    /** 载入声音 */
    public static void loadSound(String file, int priority)
    {
        s_instance.initSound();
        s_instance.m_sound.load(file, priority);
    }

    /** 播放声音 */
    public static int playSound(String file, int priority, int loop, int volumn )
    {
        s_instance.initSound();
        // The caller's volume is a percentage turned into SoundPool's 0 to 1 range, so 50 becomes
        // 0.5f. The return is the stream id from AudioSound.play, or 0 when nothing played, and it
        // is the value later passed to stopSound, pauseSound and resumeSound.
        return s_instance.m_sound.play(file, priority, loop, volumn / 100.0f);
    }

    /** 停止声音 */
    public static void stopSound(int streamId)
    {
        if (s_instance.m_sound != null)
        {
            s_instance.m_sound.stop(streamId);
        }
    }

    /** 暂停声音 */
    public static void pauseSound(int streamId)
    {
        if (s_instance.m_sound != null)
        {
            s_instance.m_sound.pause(streamId);
        }
    }

    /** 回复声音 */
    public static void resumeSound(int streamId)
    {
        if (s_instance.m_sound != null)
        {
            s_instance.m_sound.resume(streamId);
        }
    }

    /** 暂停声音 */
    public static void pauseAllSound()
    {
        if (s_instance.m_sound != null)
        {
             // Same pool-wide autoPause as onEnterBackground, so resumeAllSound resumes only the
             // streams this paused.
             s_instance.m_sound.autoPause();
        }
    }

    /** 回复声音 */
    public static void resumeAllSound()
    {
        if (s_instance.m_sound != null)
        {
            s_instance.m_sound.autoResume();
        }
    }

    /** 释放 */
    public static void release()
    {
        // 释放声音
        if (s_instance.m_sound != null)
        {
            s_instance.m_sound.release();
            // Cleared so that the next loadSound or playSound builds a new AudioSound.
            s_instance.m_sound = null;
        }

        // 释放音乐
        if (s_instance.m_music != null)
        {
            s_instance.m_music.release();
            s_instance.m_music = null;
        }
    }
}
