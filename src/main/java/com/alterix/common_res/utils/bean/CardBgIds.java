/*
 * Maps any int index, negative ones included, onto a repeating cycle of five card background
 * drawables.
 */
package com.alterix.common_res.utils.bean;

import com.alterix.common_res.R;

public class CardBgIds {
    private static final int[] sIds = new int[]{
            R.drawable.common_res_ic_card_bg1,
            R.drawable.common_res_ic_card_bg2,
            R.drawable.common_res_ic_card_bg3,
            R.drawable.common_res_ic_card_bg4,
            R.drawable.common_res_ic_card_bg5,
    };

    /**
     * @param index 第几个，可以为负数
     * @return 背景图片id
     */
    public static int getResourceId(int index) {
        // Adding the length before the second modulo turns Java's negative remainder positive: -1
        // % 5 = -1, then (-1 + 5) % 5 = 4, the last drawable.
        return sIds[((index % sIds.length + sIds.length) % sIds.length)];
    }
}
