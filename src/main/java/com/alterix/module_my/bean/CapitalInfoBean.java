/*
 * Serializable holder of account funds: money amounts kept as strings, a payout account number, a
 * link and an integer rank.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class CapitalInfoBean implements Serializable {
    public String alipayNo;
    public String amount;
    public String deductionAmount;
    public String h5Link;
    public String interceptAmount;
    public String liftingAmount;
    public int rank;
    public String totalAmount;
    public String totalPayAmount;
    public String withdrawableAmount;
}
