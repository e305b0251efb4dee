/*
 * Shared static state for the Vungle side, read and written directly.
 */
package com.EldaLio.config;

public class Constants {
    /** Set once the Vungle SDK reports its init succeeded. */
    public static boolean vungleInitialized = false;
}
