// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig: the look of the one-key
// login page. No such page exists here, so it only holds the loading view the app reads back and
// the views the app adds to the page with their click listeners.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    private final View loadingView;
    private final List<Object[]> customViews;

    private ShanYanUIConfig(Builder builder) {
        loadingView = builder.loadingView;
        customViews = new ArrayList<>(builder.customViews);
    }

    /** The view set with Builder.setLoadingView, or null. */
    public View getLoadingView() {
        return loadingView;
    }

    public static class Builder {

        private View loadingView;
        private final List<Object[]> customViews = new ArrayList<>();

        public Builder setLoadingView(View view) {
            loadingView = view;
            return this;
        }

        /** A view for the login page; finish: a click also closes the page. */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) {
            customViews.add(new Object[]{view, finish, type, listener});
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
