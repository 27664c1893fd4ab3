/*
 * Shows a share dialog for a web link on a given activity and relays the share outcome to an
 * optional callback. show skips a null or finishing activity, otherwise opens the dialog with
 * InnerShareListener attached and then releases this provider instance.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.app_home.providers.dialog.ShareWebLinkDialog;
import com.tellebex.common_service.callback.Action;
import com.tellebex.common_service.providers.IShareWebLinkProvider;
import com.tellebex.common_service.utils.WarehouseRelease;

import java.lang.ref.SoftReference;

import tellebex.common.util_lib.ToastUtil;

@Route(path = "/p_home/share_web_link")
public class ShareWebLinkProvider implements IShareWebLinkProvider {

    @Override
    public void show(@Nullable Activity activity, int shareType, String link, String title, String shareContent, String thumbUrl, String image, Action<Boolean> action) {
        if (activity != null && !activity.isFinishing()) {
            // With no live activity nothing happens, and the provider is not released either.
            new ShareWebLinkDialog(activity, false)
                    .setShareContent(shareType, link, title, shareContent, thumbUrl, image)
                    .setUmShareListener(new InnerShareListener(action))
                    .showPopupWindow()
            ;

            // 清空对象
            WarehouseRelease.releaseProvider(this);
        }
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Calls the action at most once: the first onStart or onResult passes true and drops the
     * reference, so a later event does nothing; errors and cancels only show a toast and never
     * call the action.
     */
    static class InnerShareListener implements UMShareListener {
        /**
         * Held softly so the listener does not keep the caller's action alive; a null action or a
         * cleared reference means no callback.
         */
        private SoftReference<Action<Boolean>> action;

        InnerShareListener(Action<Boolean> action) {
            this.action = new SoftReference<>(action);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (action != null && action.get() != null) {
                action.get().onAction(true);
                action.clear();
                action = null;
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (action != null && action.get() != null) {
                action.get().onAction(true);
                action.clear();
                action = null;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("取消分享");
        }
    }
}
