/*
 * Keeps the game's single ApiListenerInfo and relays codes to it, runs a confirm dialog for exit,
 * and posts the role to the game server. setExtData builds the role parameters, signs them with
 * SECRETTOKEN followed by appKey, and sends them through RetrofitUtil. The outcome is only logged
 * and is never reported to the game.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.content.Context;

import com.EldaLio.common.ApiListenerInfo;
import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.remote.http.RequestParamsFactory;
import com.EldaLio.remote.retrofit.progress.ProgressSubscriber;
import com.EldaLio.remote.retrofit.progress.SubscriberOnNextListener;
import com.EldaLio.remote.retrofit.util.RetrofitUtil;
import com.EldaLio.remote.retrofit.util.TransformUtil;
import com.EldaLio.utils.DialogUtil;
import com.EldaLio.utils.LLog;

/**
 * The SDK's own side: hands results to the game's ApiListenerInfo, exits without the channel and
 * reports the role to the game server.
 */
public class LSDK {
    /**
     * Created on the first getInstance, and its listener lasts for the whole process. The tests do
     * not reset it, and each GameActivity simply replaces the listener.
     */
    private static LSDK instance = null;
    private ApiListenerInfo listener;

    public static LSDK getInstance() {
        if (instance == null) {
            instance = new LSDK();
        }
        return instance;
    }

    public void setListener(ApiListenerInfo listener) {
        this.listener = listener;
    }

    public void send(int code, Object data) {
        // Results sent before setListener are dropped and not queued.
        if (listener != null) {
            listener.onResult(code, data);
        }
    }

    /** Asks the player to confirm, then tells the listener and finishes the activity. */
    public void exit(final Activity activity, final ExitListener exitListener) {
        // The dialog is cancelable, so Back or a touch outside it closes it without calling either
        // callback, and the game keeps running.
        DialogUtil.showTipDialog(activity, "是否退出游戏?", new DialogUtil.OnCustomTipListener() {
            @Override
            public void ensure() {
                if (exitListener != null) {
                    // The listener runs before finish, so the game hears "exit" while its activity
                    // is still alive. The tests check both the message and isFinishing.
                    exitListener.ExitSuccess("exit");
                }
                activity.finish();
            }

            @Override
            public void cancel() {
            }
        }, "确定", "取消", true);
    }

    /** Reports the role to the game server, signed like the login. */
    public static void setExtData(Context context, ExtraDataInfo extraDataInfo) {
        // This is the same key the login signing uses and the same key the tests give their game
        // server.
        String data = TransformUtil.getParams(RequestParamsFactory.getRoleParamsData(context, extraDataInfo),
                AppConfig.SECRETTOKEN + AppConfig.appKey);
        // showProgress is false, so any Context works here, not only an Activity.
        RetrofitUtil.getInstance().setExtData(data, new ProgressSubscriber<>(false, context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String role) {
                LLog.e("角色上报成功：" + role);
            }

            @Override
            public void onError(String message) {
                LLog.e("角色上报失败：" + message);
            }
        }));
    }
}
