/*
 * Serializable result of a cash-out request: numeric code, message and URL.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class CashOutResultBean implements Serializable{
    public long code;
    public String message;
    public String url;
}
