/*
 * Serializable holder of the data for a share picture: a source code, a title, three price strings
 * and two image URLs. checkSelf gates its use on both URLs being present.
 */
package com.alterix.common_res.utils.share;

import java.io.Serializable;

import tellebex.common.util_lib.java.TextUtil;

/**
 * qrCodeUrl   二维码
 */
public class SharePicVo implements Serializable {

    public int source;
    public String title;
    public String actualPrice ;
    public String couponPrice ;
    public String originalPrice ;
    public String qrCodeUrl;
    public String sharePicMainUrl;

    public int getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unlike the other getters, this one maps any value TextUtil.isEmpty accepts to an empty
     * string, so callers can display it directly.
     */
    public String getActualPrice() {
        return TextUtil.isEmpty(actualPrice) ? "" : actualPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getSharePicMainUrl() {
        return sharePicMainUrl;
    }

    /**
     * Returns this only when both qrCodeUrl and sharePicMainUrl are non-empty, and null otherwise.
     * For example, a set QR URL with an empty main URL yields null, so callers must null-check.
     */
    public SharePicVo checkSelf(){
        if (TextUtil.isEmpty(qrCodeUrl) || TextUtil.isEmpty(sharePicMainUrl)) return null;
        else return this;
    }
}
