/*
 * Opens MMKV instances whose IDs share one fixed prefix; getPublicMMKV opens the one under the
 * ".public" tag.
 */
package com.tellebex.common_impl.utils;

import com.tencent.mmkv.MMKV;

public class SpUtils {

    public static MMKV getPublicMMKV() {
       return createMMKV(".public");
    }

    public static MMKV createMMKV(String tag) {
        return MMKV.mmkvWithID(".ymlive" + tag);
    }


}
