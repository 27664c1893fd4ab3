/*
 * Bottom popup that offers share targets for a web link. The constructor builds the option list
 * (two or four entries, depending on hideQQ) and lays it out in a single-row grid. Callers set the
 * content with setShareContent, and optionally a listener with setUmShareListener, before a tap. A
 * tap hands the chosen SHARE_MEDIA to the SocialShareHelper built from that content and then
 * closes the popup. dismiss drops both the helper and the listener, so both must be set again
 * before the popup is shown again.
 */
package com.tellebex.app_home.providers.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.app_home.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.share.SocialShareHelper;
import com.tellebex.common_module.ui.window.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/**
 * 描述：外部链接-分享弹窗
 **/
public class ShareWebLinkDialog extends BasePopupWindow {

    /**
     * Null until setShareContent runs and reset to null by dismiss. A tap while it is null only
     * closes the popup.
     */
    private SocialShareHelper shareHelper;
    private UMShareListener umShareListener;

    public ShareWebLinkDialog(@NonNull Context context, boolean hideQQ) {
        super(context, R.layout.app_home_dialog_share_bottom_panel);
        initViews(hideQQ);
    }

    public ShareWebLinkDialog setShareContent(int shareType,
                                              String link, String title,
                                              String shareContent, String thumbUrl,
                                              String image) {
        // getContext must return an Activity here; any other context makes this cast throw
        // ClassCastException.
        this.shareHelper = new SocialShareHelper((Activity) getContext(),
                shareType,
                link, title, shareContent,
                thumbUrl, image);
        return this;
    }


    /**
     * Kept apart from the helper and attached only at tap time, so it may be set before or after
     * setShareContent.
     */
    public ShareWebLinkDialog setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
        return this;
    }

    private void initViews(boolean hideQQ) {
        ViewHolder holder = getViewHolder();

        // Both the close button and the shaded backdrop dismiss the popup.
        holder.setClickListener(R.id.dialog_close, v -> dismiss());
        holder.setClickListener(R.id.base_shadow, v -> dismiss());

        final List<ShareItemAdapter.Item> list = new ArrayList<>();
        list.add(new ShareItemAdapter.Item("微信", R.drawable.app_home_ic_share_wechat_icon, v -> shareToSocial(SHARE_MEDIA.WEIXIN)));
        list.add(new ShareItemAdapter.Item("朋友圈", R.drawable.app_home_ic_share_pyq_icon, v -> shareToSocial(SHARE_MEDIA.WEIXIN_CIRCLE)));
        // With hideQQ true, only the two WEIXIN targets remain.
        if (!hideQQ) {
            list.add(new ShareItemAdapter.Item("QQ", R.drawable.app_home_ic_share_qq_icon, v -> shareToSocial(SHARE_MEDIA.QQ)));
            list.add(new ShareItemAdapter.Item("QQ空间", R.drawable.app_home_ic_share_qq_qzone, v -> shareToSocial(SHARE_MEDIA.QZONE)));
        }

        // 每个分享选项占一列
        RecyclerView mRecyclerView = holder.get(R.id.share_recyclerView);
        // The span count equals the option count, so every option sits in one row: 2 columns with
        // hideQQ, otherwise 4.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), list.size()));
        BaseRecyclerAdapter<ShareItemAdapter.Item> adapter = new ShareItemAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setCollection(list);
    }

    /**
     * The listener is attached right before sharing because dismiss detaches it. dismiss runs
     * after showToSocial returns, whether or not a helper existed.
     */
    private void shareToSocial(SHARE_MEDIA share_media) {
        if (shareHelper != null) {
            shareHelper.setUmShareListener(umShareListener);
            shareHelper.showToSocial(share_media);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is detached before the helper reference is dropped, so the helper no longer
        // holds the caller's listener.
        if (shareHelper != null) {
            shareHelper.setUmShareListener(null);
            shareHelper = null;
        }
        umShareListener = null;
    }

    /**
     * Gives BasePopupWindow the backdrop view and the content container from the panel layout.
     */
    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }

}
