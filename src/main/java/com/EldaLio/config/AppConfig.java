/*
 * Static keys and the server address that the request code reads. RetrofitUtil reads BASE_URL only
 * when its single instance is built, so a later change is never seen. SECRETTOKEN followed by
 * appKey is the signing key.
 */
package com.EldaLio.config;

/**
 * The game's keys and its server. Replace the placeholders with the values the game server gives;
 * set BASE_URL before the first request.
 */
public class AppConfig {
    public static final String SECRETTOKEN = "YOUR_SECRET_TOKEN";
    public static final String appKey = "YOUR_APP_KEY";
    /** The game server's address, ending with "/". */
    public static String BASE_URL = "http://localhost:8080/";
}
