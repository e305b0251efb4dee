/*
 * Builds the HashMaps that TransformUtil.getParams later signs and serialises. Every map starts
 * from the same base of appKey, package name and time, and then adds either the login fields or
 * the role fields. Because "time" is included, two otherwise equal requests sent in different
 * seconds carry different signs.
 */
package com.EldaLio.remote.http;

import android.content.Context;

import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of each game server request. Values are strings, so that the server signs
 * the same text as TransformUtil.
 */
public class RequestParamsFactory {

    /**
     * The four account values are put as given. A null value stays in the map, but TransformUtil
     * leaves it out of both the sign and the JSON.
     */
    public static HashMap<String, Object> getFuseLoginParamsData(Context context, String uid, String token, String userName, String channelCode) {
        HashMap<String, Object> params = getBaseParams(context);
        params.put("uid", uid);
        params.put("token", token);
        params.put("userName", userName);
        params.put("channelCode", channelCode);
        return params;
    }

    /** Every field the game set on the role, under its own name. */
    public static HashMap<String, Object> getRoleParamsData(Context context, ExtraDataInfo extraDataInfo) {
        HashMap<String, Object> params = getBaseParams(context);
        // Gson's tree omits null fields by default, so only the fields the game set become
        // parameters. For example, with only roleId "r7" and level "12" set, the map holds those
        // two keys plus the three base keys.
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(extraDataInfo).getAsJsonObject().entrySet()) {
            params.put(entry.getKey(), entry.getValue().getAsString());
        }
        return params;
    }

    private static HashMap<String, Object> getBaseParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", AppConfig.appKey);
        params.put("packageName", context.getPackageName());
        // This is whole seconds as text, so the fraction of a second is dropped. For example, 5999
        // ms becomes "5".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }
}
