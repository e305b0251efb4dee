// Stand-in for the channel SDK's channel details (stubs/: the real SDK can't be had here).
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** The stand-in is channel 0. */
    public int getChannelType() {
        return 0;
    }
}
