/*
 * Read-only holder with no setters, so its fields come from deserialisation. The tests read all
 * four fields from the object the game receives with code 1001.
 */
package com.EldaLio.remote.bean;

/**
 * The account the game server verified, handed to the game with code 1001.
 */
public class LoginDao {
    private String uid;
    private String userName;
    private String token;
    private String channelCode;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
