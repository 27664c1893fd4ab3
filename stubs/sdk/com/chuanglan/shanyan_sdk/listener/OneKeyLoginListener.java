// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener:
// the outcome of a one-key login. OneKeyLoginManager here never calls it (it has no token to give).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
