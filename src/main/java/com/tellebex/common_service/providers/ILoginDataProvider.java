/*
 * An ARouter service that holds the logged-in user's data. clear resets it, and separate setters
 * store the user JSON and the mobile number. The user id, token, name and head image each have a
 * getter and a setter.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登陆和用户信息模块
 */
public interface ILoginDataProvider extends IProvider {

    /**
     * 清空登陆数据
     */
    void clear();

    /****登陆用户详细信息相关****/
    void setLoginUserJson(String userJson);

    /****手机号相关****/
    void setMobile(String mobile);

    /****用户id相关****/
    String getUserId();

    void setUserId(String userId);

    /****token相关****/
    String getToken();

    void setToken(String token);

    /****用户姓名相关****/
    String getName();

    void setName(String name);

    /****用户头像相关****/
    String getHeadImage();

    void setHeadImage(String headImage);
}
