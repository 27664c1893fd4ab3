/*
 * Serializable record of one points exchange; exchangeDate is a long timestamp.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * 积分兑换领取明细
 */
public class ExchangeDetailBean implements Serializable{
    public long exchangeDate;
    public String integral;
    public String redEnNum;
}
