/*
 * An event with no fields; posting it alone signals that a login was cancelled.
 */
package com.tellebex.common_service.events;

/**
 * 传递登录取消的事件
 */
public class LoginCancelEvent {

    public LoginCancelEvent() {
    }
}
