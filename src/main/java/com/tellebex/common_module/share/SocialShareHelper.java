/*
 * Builds and starts one share through the Umeng ShareAction API for a given platform, choosing the
 * payload by an integer share type: a web link card, plain text, an image from a path or URL, or
 * an image decoded from Base64. All content is fixed at construction, and the listener is set
 * afterwards. Each showToSocial call then starts one share and reports through that listener.
 */
package com.tellebex.common_module.share;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.tellebex.common_module.utils.BitmapToBase64;

import java.io.File;
import java.lang.ref.WeakReference;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.TextUtil;

public class SocialShareHelper {

    public SocialShareHelper(Activity activity, int shareType, String link, String title, String shareContent, String thumbUrl, String image) {
        this.activity = new WeakReference<>(activity);
        this.shareType = shareType;
        this.link = link;
        this.title = title;
        this.shareContent = shareContent;
        this.thumbUrl = thumbUrl;
        this.image = image;
    }

    /**
     * Selects the payload in showToSocial: 0 text, 1 image path or URL, 4 Base64 image, and 2 or
     * any unlisted value a web link, since default falls through to case 2.
     */
    private int shareType;
    private String link;
    private String title;
    private String shareContent;
    private String thumbUrl;
    private String image;

    /**
     * Held weakly so a pending helper does not keep the activity alive; getActivity yields null
     * once it is collected.
     */
    private WeakReference<Activity> activity;

    public void setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    private UMShareListener umShareListener;

    public void showToSocial(SHARE_MEDIA platMedia) {
        // With no activity left there is nothing to share from, so the call does nothing and the
        // listener is never called.
        if (getActivity() == null) {
            return;
        }
        switch (shareType) {
            default:
            case 2: {
                UMWeb web = new UMWeb(link);
                web.setTitle(title);
                // With no thumbnail URL a fixed default image is used, and the description falls
                // back to the title when the share text is empty.
                web.setThumb(new UMImage(getActivity(), TextUtil.ifNullDefault(thumbUrl, "https://static.example/images/logo_small.png").toString()));
                web.setDescription(TextUtil.isEmpty(shareContent) ? title : shareContent);
                new ShareAction(getActivity())
                        .setPlatform(platMedia)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
            break;
            case 0: {
                new ShareAction(getActivity())
                        .setPlatform(platMedia)
                        .withText(shareContent)
                        .setCallback(umShareListener)
                        .share();
            }
            break;
            case 1: {
                // An empty image shows a toast and returns without starting a share or calling the
                // listener.
                if (TextUtil.isEmpty(image)) {
                    ToastUtil.showToast("分享图片为空");
                    return;
                }

                UMImage img;
                // A value not starting with "http" that names an existing file is loaded from
                // disk; anything else, including a local path that does not exist, is handed over
                // as a URL string.
                if (!image.startsWith("http") && FileUtil.isFileExist(image)) {
                    img = new UMImage(getActivity(), new File(image));
                } else {
                    img = new UMImage(getActivity(), image);
                }
                // The image serves as its own thumbnail.
                img.setThumb(img);
                new ShareAction(getActivity())
                        .setPlatform(platMedia)
                        .withMedia(img)
                        .setCallback(umShareListener)
                        .share();
            }
            break;
            case 4: {
                // Here the image field holds Base64 text, which is decoded to a bitmap first.
                UMImage img = new UMImage(getActivity(), BitmapToBase64.base64ToBitmap(image));
                img.setThumb(img);

                new ShareAction(getActivity())
                        .setPlatform(platMedia)
                        .withMedia(img)
                        .setCallback(umShareListener)
                        .share();
            }
            break;
        }

    }

    @Nullable
    private Activity getActivity() {
        // Null when no reference was set or the activity has been collected.
        return activity != null ? activity.get() : null;
    }

}
