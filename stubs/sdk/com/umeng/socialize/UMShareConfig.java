// Stand-in for Umeng share's com.umeng.socialize.UMShareConfig.
// Holds the one option the app sets; nothing here authorises, so UMShareAPI does not act on it.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
