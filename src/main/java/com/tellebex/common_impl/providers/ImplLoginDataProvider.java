/*
 * Keeps the user's id, token, name, headImage, mobile and raw user JSON as strings in one MMKV
 * store. Each accessor reopens the store through getMMKV. Getters return an empty string for a key
 * that was never set or has been cleared.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tencent.mmkv.MMKV;

/**
 * 登陆和用户信息: kept in MMKV, so the login survives a restart until clear().
 */
@Route(path = "/p_login/user_data")
public class ImplLoginDataProvider implements ILoginDataProvider {

    /**
     * Not cached: it is called on every access, and all accessors pass the same ID, so clear()
     * removes what the setters wrote.
     */
    private MMKV getMMKV() {
        return SpUtils.createMMKV(".login");
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void clear() {
        // Removes every key, including userJson and mobile, which have setters here but no
        // getters.
        getMMKV().clearAll();
    }

    @Override
    public void setLoginUserJson(String userJson) {
        getMMKV().putString("userJson", userJson);
    }

    @Override
    public void setMobile(String mobile) {
        getMMKV().putString("mobile", mobile);
    }

    @Override
    public String getUserId() {
        // An absent key reads as the empty default, so a missing id comes back as "" rather than
        // null.
        return getMMKV().getString("userId", "");
    }

    @Override
    public void setUserId(String userId) {
        getMMKV().putString("userId", userId);
    }

    @Override
    public String getToken() {
        return getMMKV().getString("token", "");
    }

    @Override
    public void setToken(String token) {
        getMMKV().putString("token", token);
    }

    @Override
    public String getName() {
        return getMMKV().getString("name", "");
    }

    @Override
    public void setName(String name) {
        getMMKV().putString("name", name);
    }

    @Override
    public String getHeadImage() {
        return getMMKV().getString("headImage", "");
    }

    @Override
    public void setHeadImage(String headImage) {
        getMMKV().putString("headImage", headImage);
    }
}
