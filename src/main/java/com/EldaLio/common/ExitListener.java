/*
 * LSDK.exit calls this with "exit" before it finishes the activity.
 */
package com.EldaLio.common;

/**
 * Told when the game may close, after the player confirmed the exit.
 */
public interface ExitListener {
    void ExitSuccess(String msg);
}
