/*
 * Handles a generic share event URI: it decodes the share fields from query parameters and hands
 * them to the share-link provider, which lets the user choose a platform. The activity comes from
 * the top-activity provider on each call and may be null, in which case the share-link provider
 * shows nothing.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.IShareWebLinkProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MathUtil;

@Route(path = "/event_share/jump")
public class EventShareProvider implements ICommonEventProvider {

    @Override
    public void onReceiveUri(Uri uri) {
        String link = URLUtils.decode(uri.getQueryParameter("link"));
        String title = URLUtils.decode(uri.getQueryParameter("title"));
        String shareContent = URLUtils.decode(uri.getQueryParameter("shareContent"));
        String thumbUrl = URLUtils.decode(uri.getQueryParameter("thumbUrl"));
        String image = URLUtils.decodeForce(uri.getQueryParameter("image"));
        // shareType defaults to 2 when the parameter is missing or not a number; no platformType
        // is read here.
        int shareType = MathUtil.parseInteger(uri.getQueryParameter("shareType"), 2);

        IShareWebLinkProvider provider = RouteServiceManager.provide("/p_home/share_web_link");
        if (provider != null) {
            // The callback argument is null, so the share outcome is not reported back to this
            // class.
            provider.show(getActivity(), shareType, link, title, shareContent, thumbUrl, image, null);
        } else {
            ToastUtil.showToast("启动分享失败");
        }
    }

    @Nullable
    private Activity getActivity() {
        ITopActivityProvider provider = RouteServiceManager.provide("/p_common/top_activity");
        return provider != null ? provider.getActivity() : null;
    }

    @Override
    public void init(Context context) {

    }
}
