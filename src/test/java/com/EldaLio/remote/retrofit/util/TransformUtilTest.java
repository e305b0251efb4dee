/*
 * Checks that the sign covers the sorted, non-null parameters followed by the key, and checks the
 * JSON that getParams produces.
 */
package com.EldaLio.remote.retrofit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class TransformUtilTest {

    @Test
    public void signsSortedNonNullParamsFollowedByTheKey() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "u1");
        params.put("token", "t1");
        params.put("userName", null);

        // Gson reads the JSON back into a map so the test can inspect the keys that were sent.
        Map<?, ?> sent = new Gson().fromJson(TransformUtil.getParams(params, "key"), Map.class);

        // md5("token=t1&uid=u1key")
        assertEquals("803d7062bb94be04b62ff89898bec84c", sent.get("sign"));
        assertEquals("u1", sent.get("uid"));
        assertFalse(sent.containsKey("userName"));
        // params now holds "sign" as well, and sign skips that key, so signing again gives the
        // same value.
        assertEquals(sent.get("sign"), TransformUtil.sign(params, "key"));
    }
}
