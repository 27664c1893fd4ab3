// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI.
// Authorisation (WeChat sign-in) is a sign-in service and is not rebuilt: getPlatformInfo always
// reports through onError that it cannot be done here, so no user data is ever produced.
// Also holds the WeChat app id used by ShareAction and WXCallbackActivity (the same literal the
// app passes to the WeChat SDK itself).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {

    /** WeChat app id, the same literal as the app's own WeChat calls. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    // Values of the "action" argument given to UMAuthListener (chosen here).
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public UMShareConfig getShareConfig() {
        return shareConfig;
    }

    /** Always ends in onError: signing in through a platform is not available here. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                new UnsupportedOperationException(
                        "Authorisation with " + platform + " is not available in this build")));
    }

    /** Nothing is ever authorised, so there is nothing to delete; completes with an empty map. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE,
                Collections.<String, String>emptyMap()));
    }

    /** Drops pending callbacks and the config; the next get() starts afresh. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        shareConfig = null;
        synchronized (UMShareAPI.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
