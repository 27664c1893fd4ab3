/*
 * Serializable withdrawal record; WithdrawDetailActivity shows its fields, formats paymentTime as
 * a date, and shows thirdRemark only when non-empty.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class WithdrawDetailBean implements Serializable {
    public String paymentAccount;
    public long paymentTime;
    public String amount;
    public String withdrawNo;
    public String alipayName;
    public String paymentMethod;
    public int status;
    public String statusName;
    public String thirdRemark;
}
