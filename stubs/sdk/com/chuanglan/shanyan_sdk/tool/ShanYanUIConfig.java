// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig: the look of the one-key
// login page. No such page exists here, so it only holds the loading view the app reads back.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    private final View loadingView;

    private ShanYanUIConfig(Builder builder) {
        loadingView = builder.loadingView;
    }

    /** The view set with Builder.setLoadingView, or null. */
    public View getLoadingView() {
        return loadingView;
    }

    public static class Builder {

        private View loadingView;

        public Builder setLoadingView(View view) {
            loadingView = view;
            return this;
        }

        /** A view for the login page, which is never shown here. */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
