/*
 * Signs a parameter map and serialises it. getParams stores the sign in the caller's own map and
 * then writes the whole map, sign included, as JSON with Gson. The tests show that keys with null
 * values are absent from that JSON.
 */
package com.EldaLio.remote.retrofit.util;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns request parameters into the signed JSON text the game server takes.
 */
public class TransformUtil {

    /** Adds "sign" to the parameters and returns them as JSON. */
    public static String getParams(HashMap<String, Object> params, String key) {
        // This changes params in place. Signing the same map again still gives the same value,
        // because sign skips the "sign" key.
        params.put("sign", sign(params, key));
        return new Gson().toJson(params);
    }

    /**
     * MD5, in lower-case hex, of "name=value" pairs sorted by name and joined with "&", followed by
     * the key. Null values and "sign" itself are left out.
     */
    public static String sign(Map<String, ?> params, String key) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy orders keys by String order, so the order of the caller's HashMap never
        // affects the sign.
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || entry.getKey().equals("sign")) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // The key is appended with no separator. For example, {token=t1, uid=u1} with key "key"
        // gives the text "token=t1&uid=u1key".
        text.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // The 16 digest bytes are read as a positive number and zero-padded to 32 hex digits,
            // so leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
