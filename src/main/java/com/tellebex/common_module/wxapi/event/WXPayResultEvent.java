/*
 * Carries a WeChat pay result's error code and message to EventBus subscribers.
 */
package com.tellebex.common_module.wxapi.event;

public class WXPayResultEvent {
    public int errCode;
    public String errStr;

    public WXPayResultEvent(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
