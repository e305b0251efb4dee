/*
 * The tests show this receiving "logout" both on logout and on an account switch.
 */
package com.EldaLio.common;

/**
 * The game's account listener, set with FuseSDK.setUserListener.
 */
public interface UserApiListenerInfo {
    void onLogout(String msg);
}
