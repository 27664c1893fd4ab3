/*
 * Serializable card item holding price, renewal price, validity and its coupon and goods lists. It
 * also holds fields that CardOutVo.wrapCardVo copies in from the parent group. Price and
 * background are read through getters that apply fallbacks.
 */
package com.alterix.common_res.utils.bean;

import androidx.annotation.Keep;

import com.alterix.common_res.R;

import java.io.Serializable;
import java.util.List;

@Keep
public class CardVo implements Serializable {

    // 需要额外设置
    public String cardId;
    //--------------------
    // 返回的需要的数据
    public boolean isPurchased;
    public String name;
    public String itemId;
    /**
     * Private so that reads go through getPrice, which may substitute renewPrice.
     */
    private float price;
    public int couponListCount;
    public int goodsListCount;
    public float renewPrice;
    public int sort;
    public String description;
    public int validityPeriod;
    public String cardName;
    public List<CouponListBean> couponList;
    public List<GoodsListBean> goodsList;
    //--------------------

    public float getPrice() {
        // The renewal price applies only to purchased cards with a positive renewPrice. For
        // example, isPurchased with renewPrice 0 still returns price.
        if (isPurchased && renewPrice > 0) {
            return renewPrice;
        } else {
            return price;
        }
    }

    /**
     * Set by CardOutVo.wrapCardVo from the item's position. It stays 0 when no background was
     * assigned.
     */
    public int bgResourceId;

    public int getCardBgResourceId() {
        // Zero means no background was assigned, so the first card background is used as the
        // default.
        if (bgResourceId == 0) {
            return R.drawable.common_res_ic_card_bg1;
        }
        return bgResourceId;
    }

    public static class CouponListBean implements Serializable {
        public String couponId;
        public String couponName;
        public int count;
    }

    public static class GoodsListBean implements Serializable {

        public String goodsId;
        public String goodsName;
        public List<String> image;
        public int count;
    }

}
