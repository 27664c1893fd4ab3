/*
 * CommodityVo that differs only in reporting view type 520 instead of 500.
 */
package com.alterix.common_res.utils.bean;

public class GuessLikeCommodityVo extends CommodityVo {
    public static final int VIEW_TYPE = 520;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
