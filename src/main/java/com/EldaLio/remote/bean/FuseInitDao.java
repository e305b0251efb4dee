package com.EldaLio.remote.bean;

/**
 * What the game passes to FuseSDK.init. The channel's keys are set in FuseSDK.onCreate, so it
 * carries nothing yet.
 */
public class FuseInitDao {
}
