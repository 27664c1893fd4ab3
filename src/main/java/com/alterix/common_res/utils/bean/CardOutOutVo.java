/*
 * Serializable held-card record pairing a card with its status, background and an expiry time.
 */
package com.alterix.common_res.utils.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CardOutOutVo implements Serializable {

    public String cardId;
    public long expireTime;

    public CardOutVo card;
    public int status;
    public int bgResourceId;

    // 是否过期
    public boolean isOverdue() {
        // expireTime is held in seconds, so it is scaled to milliseconds before it is compared
        // with the current clock.
        return expireTime * 1000 < System.currentTimeMillis();
    }

}
