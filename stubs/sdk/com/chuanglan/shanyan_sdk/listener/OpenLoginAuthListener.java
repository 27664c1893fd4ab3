// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener:
// told whether the one-key login page opened (code 1000) or not (any other code).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
