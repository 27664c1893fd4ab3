// Stand-in for Umeng share's com.umeng.socialize.UMShareConfig.
// Takes the one option the app sets; nothing here authorises, so nothing acts on it.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
