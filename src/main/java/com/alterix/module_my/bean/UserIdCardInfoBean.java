/*
 * Serializable identity record: name, identity number and payout account ID.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class UserIdCardInfoBean implements Serializable {
    public String alipayId;
    public String identity;
    public String name;
}
