/*
 * Tells whether an object's JSON form changed since the last check under the same key, by
 * comparing MD5 hashes.
 */
package com.tellebex.common_module.soso;

import java.util.HashMap;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.api_client_lib.utils.MD5EncodeUtil;

public class DataChecker {

    private HashMap<String, String> md5Map = new HashMap<>();

    public boolean isCached(String key, Object obj) {
        // A null object returns false and leaves the stored hash untouched.
        if (obj == null) {
            return false;
        }
        String md5 = MD5EncodeUtil.getMD5Encode(GsonUtils.toJson(obj));
        if (md5.equals(md5Map.get(key))) {
            return true;
        }
        md5Map.put(key, md5);
        return false;
    }

}
