/*
 * Plays short effects through one SoundPool, caching each asset by name in m_soundInfos, while
 * m_soundIdList maps the pool's sound id back to the same SoundInfo. SoundPool decodes in the
 * background, so a SoundInfo keeps id -1 until onLoadComplete writes the id and wakes any thread
 * waiting on it. play loads unknown names on demand and, when the id is still -1, waits up to 500
 * ms on the SoundInfo's monitor before giving up. If the pool failed to build or was released,
 * load, play and the stream controls do nothing or return null or 0.
 */
package org.cocos2dx.lib;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

// 声音类
public class AudioSound implements SoundPool.OnLoadCompleteListener
{
    /**
     * Per-asset state: id is -1 until loading ends, priority is the default play uses when given
     * 0, and isLock flags that a play call is waiting for the load.
     */
    class SoundInfo
    {
        public int id;
        public int priority;
        public boolean isLock;

        public SoundInfo(int id, int priority)
        {
            this.id = id;
            this.priority = priority;
            this.isLock = false;
        }
    }

    // members
    private SoundPool m_soundPool = null;
    private HashMap<String, SoundInfo> m_soundInfos = new HashMap<String, SoundInfo>();
    private SparseArray<SoundInfo> m_soundIdList = new SparseArray<SoundInfo>();

    public AudioSound()
    {
        try
        {
            // set max audio stream number
            int maxStreams = 30 ;
            // Devices whose model string contains this name get 3 simultaneous streams instead of
            // 30.
            if (Build.MODEL.contains("GT-I9100"))
            {
                maxStreams = 3;
            }

            // The last argument is the sample-rate quality, left at its default of 0.
            m_soundPool = new SoundPool( maxStreams, AudioManager.STREAM_MUSIC, 0 );  
            m_soundPool.setOnLoadCompleteListener(this);
        }  
        catch(Exception e)
        {  
            StringWriter sw = new StringWriter();
            PrintWriter  pw = new PrintWriter(sw);
            e.printStackTrace(pw);

            logDebug( sw.toString() );
        }   
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {

        try
        {
            SoundInfo info;
            synchronized (m_soundIdList)
            {
                // Keyed by the id SoundPool.load returned, so the lookup finds the SoundInfo of
                // the sound that just finished.
                info = m_soundIdList.get(soundId);
            }

            if (info != null)
            {
                // 记录id
                info.id = soundId;

                // 通知载入完毕
                if (info.isLock)
                {
                    // Cleared before waking the waiter; notifyAll needs the monitor of info, hence
                    // the synchronized block.
                    info.isLock = false;
                    synchronized(info)
                    {
                        info.notifyAll();       // 通知其他线程
                    }
                }
            }
        }
        catch (Exception e){
            logDebug("error: " + e.getMessage());
        }
    }

    ///////////////////
    //
    // common function
    //
    ///////////////////
    public static void logDebug( String text )
    {
        Log.d( "Cocos2dx", text );
    }

    // load the sound 
    public SoundInfo load(String name, int priority)
    {
        if (m_soundPool == null)
        {
            return null;
        }

        // A name already cached returns its existing SoundInfo, even if still loading, so repeated
        // loads never decode the file twice.
        SoundInfo info = m_soundInfos.get(name);

        if (info == null)
        {
            try
            {
                AssetFileDescriptor descriptor = Cocos2dxActivity.getContext().getAssets().openFd( "Sounds/" + name );

                if (descriptor != null)
                {
                    info = new SoundInfo(-1, priority);
                    m_soundInfos.put(name, info);
                    // Locked so that onLoadComplete can't look the id up before it is put.
                    synchronized (m_soundIdList)
                    {
                        int soundId = m_soundPool.load( descriptor, priority );
                        m_soundIdList.put(soundId, info);
                    }
                    descriptor.close();
                }
                else
                {
                    // 没有找到声音文件
                    logDebug("sound not found: " + name);

                    info = null;
                }
            }
            catch (Exception e)
            {
                logDebug("error: " + e.getMessage());
                info = null;
            }
        }

        return info;
    }

    // play the sound 
    public int play(String name, int priority, int loop, float volumn)
    {
        if (m_soundPool == null)
        {
            return 0;
        }

        try
        {
            SoundInfo info = m_soundInfos.get(name);

            if (info == null)
            {
                info = load(name, priority);
            }

            if (info != null)
            {
                // Waits at most 500 ms; if onLoadComplete fires sooner it wakes this thread
                // through notifyAll.
                if (info.id == -1)
                {
                    // lock
                    info.isLock = true;

                    synchronized(info)
                    {
                        // 阻塞等待
                        info.wait(500);
                    }
                }

                // Still -1 after the wait means no load completion arrived, and the call falls
                // through to return 0 without playing.
                if (info.id != -1)
                {
                    if (priority == 0)
                    {
                        // 0 means no priority was given, so the one stored at load time is used;
                        // loop passes straight through and the rate is fixed at 1.0, normal speed.
                        priority = info.priority;
                    }

                    // 播放声音
                    return m_soundPool.play( info.id, volumn, volumn, priority, loop, 1.0f );
                }
            }
        }
        catch ( Exception e)
        {
            logDebug("error: " + e.getMessage());
        }

        return 0;
    }

    public void stop(int streamId)
    {
        if (m_soundPool != null)
        {
            m_soundPool.stop(streamId);
        }
    }

    public void pause(int streamId)
    {
        if (m_soundPool != null)
        {
            m_soundPool.pause(streamId);
        }
    }

    public void resume(int streamId)
    {
        if (m_soundPool != null)
        {
            m_soundPool.resume(streamId);
        }
    }

    public void autoPause()
    {
        if (m_soundPool != null)
        {
            m_soundPool.autoPause();
        }
    }

    public void autoResume() 
    {
        if (m_soundPool != null)
        {
            m_soundPool.autoResume();
        }
    }

    /**
     * Nulls the pool and both maps, so this object cannot load again; AudioHelper replaces it with
     * a new AudioSound.
     */
    public void release() 
    {
        if (m_soundPool != null)
        {
            m_soundPool.release();
            m_soundPool = null;
        }

        if (m_soundInfos != null) {
            m_soundInfos.clear();
            m_soundInfos = null;
        }

        if (m_soundIdList != null) {
            m_soundIdList.clear();
            m_soundIdList = null;
        }
    }
}
