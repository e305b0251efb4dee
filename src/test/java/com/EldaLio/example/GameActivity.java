/*
 * Stores each callback's latest value in a public field so the tests can read it, and forwards
 * every lifecycle method to FuseSDK after calling super. Some FuseSDK entry points are static and
 * others go through getInstance, and the calls here keep that split. The Back key is routed
 * entirely into the SDK's exit flow.
 */
package com.EldaLio.example;

import android.content.Intent;
import android.os.Bundle;

import com.EldaLio.common.ApiListenerInfo;
import com.EldaLio.common.ExitListener;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.sdk.FuseSDK;
import com.EldaLio.sdk.LSDK;
import com.EldaLio.utils.PermissionsUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Example: how a cocos2d-x game's activity wires the SDK. It registers the game's listeners,
 * forwards its lifecycle and permission results, and keeps what the SDK hands it. The game then
 * calls FuseSDK.getInstance().init, login, payment and setExtData from its own code.
 */
public class GameActivity extends Cocos2dxActivity {
    /**
     * Stays -1 until LSDK sends a result. The tests reset it to -1 so they can wait for the next
     * result.
     */
    public int lastCode = -1;
    public Object lastData;
    public String logoutMessage;
    public String exitMessage;

    /**
     * Kept as a field so the tests can pass the same listener to FuseSDK.exit.
     */
    public final ExitListener exitListener = new ExitListener() {
        @Override
        public void ExitSuccess(String msg) {
            exitMessage = msg;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because LSDK.send drops every result while no listener is set.
        LSDK.getInstance().setListener(new ApiListenerInfo() {
            @Override
            public void onResult(int code, Object data) {
                lastCode = code;
                lastData = data;
            }
        });
        FuseSDK.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(String msg) {
                logoutMessage = msg;
            }
        });
        // In the tests, this call is where the phone-state permission is first requested.
        FuseSDK.getInstance().onCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionsUtil's pending request completes only through this forwarding, because the
        // activity is what receives the system result.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FuseSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FuseSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FuseSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FuseSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FuseSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FuseSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FuseSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FuseSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity on its own. Finishing happens
        // only after the player confirms the exit dialog.
        FuseSDK.getInstance().exit(this, exitListener);
    }
}
