/*
 * An event carrying one flag that tells whether the user logged in or logged out.
 */
package com.tellebex.common_service.events;

/**
 * 传递登录成功或退出登录的事件
 */
public class LoginEvent {
    public boolean login;//true登录  false退出登录

    public LoginEvent(boolean login) {
        this.login = login;
    }
}
