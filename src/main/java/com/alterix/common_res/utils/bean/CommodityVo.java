/*
 * Serializable commodity record used as a multi-type list item with view type 500. It has helpers
 * that format sales counts and footprint dates. Each read through getData clears an expired coupon
 * in place, so the actual price falls back to the original price. Equality and hashing use
 * identifying fields only, never prices or sales.
 */
package com.alterix.common_res.utils.bean;

import com.tellebex.common_module.utils.JavaUtils;

import java.io.Serializable;
import java.util.Arrays;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 商品对象实体
 *
 */
@SuppressWarnings("unused")
public class CommodityVo implements Serializable, IMultiData<CommodityVo> {

    public String id;

    /**
     * 商品id
     */
    public String itemId;

    /**
     * 商品标题
     */
    public String title;

    public String shopName;

    /**
     * 优惠券金额
     */
    public String couponPrice;
    /**
     * 预估佣金
     */
    public String commission;

    /**
     * 优惠后的价格
     */
    public String actualPrice;
    public String monthSales;

    /**
     * 原价
     */
    public String originalPrice;

    public String categoryId;

    /**
     * 主图
     */
    public String mainPic;
    public int source;
    public long gmtCreate;
    // 优惠是否过期
    public boolean isOverdue;
    /**
     * 自定义标志，表示这个字段是用来删除的，如足迹的id
     */
    public String deleteId;
    public String todaysale;
    public String itemsale2;
    public boolean remind;

    public String videoUrl;
    public String dyVideoUrl;

    /**
     * Returned by getViewType. Subclasses override getViewType to report their own type.
     */
    public static final int VIEW_TYPE = 500;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public String getSalesNumWithText() {
        if (TextUtil.isEmpty(monthSales)) {
            return "";
        }
        // Values that already carry the sold prefix are returned unchanged.
        if (monthSales.contains("已售")){
            return monthSales;
        }

        // Values of 10000 or more are shown in units of ten thousand with one decimal. For
        // example, 12345 becomes 已售1.2万, while 9999 becomes 已售9999.
        int num = MathUtil.parseInteger(monthSales);
        if (num >= 10000) {
            return String.format("已售%.1f万", num / 10000f);
        } else {
            return "已售" + num;
        }
    }

    /**
     * 得到足迹的时间
     */
    public String getFootMarkTime() {
        // gmtCreate is passed to DateUtil unchanged and formatted as year-month-day.
        return DateUtil.parseDate(gmtCreate, "yyyy-MM-dd");
    }

    @Override
    public CommodityVo getData() {
        // Every read by the list runs checkSelf, so this instance is modified on read, not just
        // returned.
        return checkSelf();
    }

    /**
     * Modifies this instance when isOverdue is set: couponPrice becomes "0" and actualPrice copies
     * originalPrice. Repeated calls give the same result.
     */
    public CommodityVo checkSelf(){
        if (isOverdue) {
            couponPrice = "0";
            actualPrice = originalPrice;
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a GuessLikeCommodityVo never equals a plain
        // CommodityVo with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommodityVo vo = (CommodityVo) o;
        return source == vo.source
                && gmtCreate == vo.gmtCreate
                && JavaUtils.equals(id, vo.id)
                && JavaUtils.equals(title, vo.title)
                && JavaUtils.equals(itemId, vo.itemId)
                && JavaUtils.equals(categoryId, vo.categoryId)
                && JavaUtils.equals(mainPic, vo.mainPic)
                && JavaUtils.equals(deleteId, vo.deleteId);

    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping equal objects consistent.
        // Prices stay out, so checkSelf never changes the hash.
        return Arrays.hashCode(new Object[]{id, itemId, title, categoryId, mainPic, source, deleteId, gmtCreate});
    }

}
