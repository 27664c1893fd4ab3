/*
 * Serializable record of an invited user's nickname and mobile number.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class UserInviteBean implements Serializable {
    public String nickName;
    public String mobile;
}
