/*
 * Turns a Unity Ads error code into a short Chinese description followed by the raw message, then
 * passes the result to the relay holder's listener as a single error string.
 */
package com.EldaLio.vungle;

import com.unity3d.ads.UnityAds;

class UnityAdsErrorTask implements Runnable {

    final UnityAdsRelay relay;

    final UnityAds.UnityAdsError errorCode;

    final String message;

    UnityAdsErrorTask(UnityAdsRelay relay, UnityAds.UnityAdsError errorCode, String message) {
        this.relay = relay;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        StringBuilder err = new StringBuilder();
        // Each listed code maps to a fixed description. An unlisted code falls back to the message
        // itself, so that message appears twice once the suffix is added.
        switch (this.errorCode) {
            case NOT_INITIALIZED:
                err.append("广告未初始化成功");
                break;
            case INITIALIZE_FAILED:
                err.append("广告初始化失败");
                break;
            case INVALID_ARGUMENT:
                err.append("无效参数");
                break;
            case VIDEO_PLAYER_ERROR:
                err.append("视频播放出错");
                break;
            case INIT_SANITY_CHECK_FAIL:
                err.append("广告未初始化检查失败");
                break;
            case AD_BLOCKER_DETECTED:
                err.append("广告拦截检测");
                break;
            case FILE_IO_ERROR:
                err.append("文件IO出错");
                break;
            case DEVICE_ID_ERROR:
                err.append("设备ID出错");
                break;
            case SHOW_ERROR:
                err.append("显示出错");
                break;
            case INTERNAL_ERROR:
                err.append("内部错误");
                break;
            default:
                err.append(this.message);
                break;

        }
        // The raw message is always appended: NOT_INITIALIZED with message "x" gives the
        // description followed by "  --->  x".
        err.append("  --->  " + this.message);
        if (this.relay.holder.listener != null) {
            // Errors sent through this task always carry placement id "0".
            this.relay.holder.listener.onUnityAdsError("0", err.toString());

        }
    }
}
