/*
 * Callback the SDK uses, through LSDK.send, to hand the game a result code and its data.
 */
package com.EldaLio.common;

/**
 * The game's result listener, set on LSDK. Codes: 0 init succeeded, 1 init failed, 1001 login
 * verified, with a LoginDao as data.
 */
public interface ApiListenerInfo {
    void onResult(int code, Object data);
}
