/*
 * Serializable account-settings flags sent as ints, with boolean accessors that treat only the
 * value 1 as true.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class SettingInfoBean implements Serializable {

    public int isBindTb; // 是否绑定淘宝账号
    public int isBindWx; // 是否绑定微信号
    public int isIcardUpload; // 是否绑定身份证和支付宝账号
    public int isWeChatUpload; // 是否绑定智新跑
    public int isOpendApp; //是否打开app
    public String mobile; //手机号

    /**
     * Any value other than 1 reads as false, including the int default 0.
     */
    public boolean isBindTb() {return isBindTb == 1;}
    public boolean isWeChatUpload() {return isWeChatUpload == 1;}
    public boolean isBindWx() {return isBindWx == 1;}
    public boolean isOpendApp() {return isOpendApp == 1;}
    /**
     * Reads isIcardUpload, not a field named after the method.
     */
    public boolean hasInfo() {return isIcardUpload == 1;} //可以兑换积分和提现等账户信息


}
