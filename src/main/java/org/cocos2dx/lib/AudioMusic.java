/*
 * Plays one looping background track from the app's Sounds asset folder through a single
 * MediaPlayer, keeping the track name in m_name. play frees any current player, loads the named
 * file synchronously and starts it looping, but returns at once when name is the same String
 * object as m_name. stop and release free the player and clear the name, so the next play reloads.
 * pause and resume act only on a live player.
 */
package org.cocos2dx.lib;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

// 音乐类
public class AudioMusic
{
    private MediaPlayer m_mediaPlayer		= null;
    private String m_name                   = null;

    // load the music 
    public void load(String name)
    {
        try
        {
            // 打开声音文件
            AssetFileDescriptor descriptor = Cocos2dxActivity.getContext().getAssets().openFd( "Sounds/" + name );

            if (descriptor != null)
            {
                // 记录声音名字
                m_name = name;

                // 构造音乐播放器
                m_mediaPlayer = new MediaPlayer();
                m_mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
                m_mediaPlayer.setDataSource  ( descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength() );
                // Closing right after setDataSource is allowed, since MediaPlayer does not need
                // the caller's descriptor once that call returns.
                descriptor.close();
                // prepare is synchronous, so the track is ready to start before load returns.
                m_mediaPlayer.prepare();
            }
            else
            {
                // 没有找到声音文件
                AudioHelper.logDebug("music not found: " + name);
            }
        }
        catch (Exception e)
        {
            // 没有找到声音文件
            e.printStackTrace();
            AudioHelper.logDebug("music not found: " + name);
        }
    }

    public void play(String name)
    {
        try
        {
            if (m_name == name)
            {
                // 重复播放
                return;
            }

            if (m_mediaPlayer != null)
            {
                m_mediaPlayer.release();
                m_mediaPlayer = null;
                m_name = null;
            }

            load(name);

            // Still null when load could not open the asset, in which case nothing starts.
            if (m_mediaPlayer != null)
            {
                m_mediaPlayer.start();
                m_mediaPlayer.setLooping( true );
            }
        }
        catch (Exception e)
        {
            // 播放失败
            e.printStackTrace();
            AudioHelper.logDebug("play fail: " + name);
        }
    }

    public void stop()
    {
        if (m_mediaPlayer != null)
        {
            m_mediaPlayer.stop();
            // A stopped player can't start again, so it is released; the next play loads anew.
            release();
        }
    }

    public void pause()
    {
        if (m_mediaPlayer != null)
        {
            m_mediaPlayer.pause();
        }
    }

    public void resume()
    {
        if (m_mediaPlayer != null)
        {
            m_mediaPlayer.start();
        }
    }

    public void release()
    {
        if (m_mediaPlayer != null)
        {
            m_mediaPlayer.release();
            m_mediaPlayer = null;
            m_name = null;
        }
    }
}
