// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.OneKeyLoginManager.
// One-key login is a sign-in service and is not rebuilt: openLoginAuth always reports on the main
// thread that the login page could not be opened (code UNAVAILABLE, not 1000), so callers fall
// back to their own login. No token is ever produced and OneKeyLoginListener is never called.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {

    /** Code reported by openLoginAuth; chosen here, not one of the SDK's own codes. */
    public static final int UNAVAILABLE = -1;

    private static final String UNAVAILABLE_MESSAGE = "One-key login is not available in this build";

    private static OneKeyLoginManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OpenLoginAuthListener openListener;

    private OneKeyLoginManager() {
    }

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /** No login page is ever shown, so its look is not kept. */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    /** Reports UNAVAILABLE to openListener on the main thread unless removeAllListener runs first. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener,
            OneKeyLoginListener loginListener) {
        this.openListener = openListener;
        final String result = unavailableResult();
        mainHandler.post(() -> {
            OpenLoginAuthListener listener = this.openListener;
            if (listener != null) {
                listener.getOpenLoginAuthStatus(UNAVAILABLE, result);
            }
        });
    }

    /** No login page is ever shown, so there is none to close. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        openListener = null;
    }

    private static String unavailableResult() {
        try {
            return new JSONObject()
                    .put("code", UNAVAILABLE)
                    .put("message", UNAVAILABLE_MESSAGE)
                    .toString();
        } catch (JSONException e) {
            return "{\"message\":\"" + UNAVAILABLE_MESSAGE + "\"}";
        }
    }
}
