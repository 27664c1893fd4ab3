/*
 * Handles a routed share event URI aimed at one platform: onReceiveUri decodes the share fields
 * from query parameters, then branches on platformType to share to a social target, save an image
 * or copy text. Social sharing and the loading dialog use the current top activity, looked up
 * through a routed provider on each call, while copying and file writes use the context stored by
 * init, so init must run before a URI arrives. Image saving runs off the main thread and reports
 * its result with a toast.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.common_module.share.SocialShareHelper;
import com.tellebex.common_module.utils.BitmapToBase64;
import com.tellebex.common_module.utils.ImgFileUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/event_share_item/jump")
public class EventShareItemProvider implements ICommonEventProvider {
    /**
     * Set by init and used for clipboard and file saving; it stays null until init has run.
     */
    private Context context;

    @Override
    public void onReceiveUri(Uri uri) {
        String link = URLUtils.decode(uri.getQueryParameter("link"));
        String title = URLUtils.decode(uri.getQueryParameter("title"));
        String shareContent = URLUtils.decode(uri.getQueryParameter("shareContent"));
        String thumbUrl = URLUtils.decode(uri.getQueryParameter("thumbUrl"));
        // image goes through decodeForce, unlike the other fields, which use decode.
        String image = URLUtils.decodeForce(uri.getQueryParameter("image"));
        // Missing or non-numeric values fall back to defaults, shareType 2 and platformType 0, so
        // a bare URI shares to WeChat.
        int shareType = MathUtil.parseInteger(uri.getQueryParameter("shareType"), 2);
        int platformType = MathUtil.parseInteger(uri.getQueryParameter("platformType"), 0);

        /*
         * 	0: 微信
         1: 微信朋友圈
         2: 保存图片
         3: 复制
         7: qq好友
         8: qq空间
         */
        SocialShareHelper shareHelper = new SocialShareHelper(getActivity(), shareType, link, title, shareContent, thumbUrl, image);
        // Any value not listed, such as 4, 5, 6 or a negative number, reaches the default branch
        // and only shows a toast naming the value.
        switch (platformType) {
            case 0: {
                // 微信
                shareHelper.showToSocial(SHARE_MEDIA.WEIXIN);
                break;
            }
            case 1: {
                // 微信朋友圈
                shareHelper.showToSocial(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case 2: {
                // 保存图片
                saveImage(shareType, image);
                break;
            }
            case 3: {
                // 复制
                if (!TextUtil.isEmpty(shareContent)) {
                    CopyUtils.copy(context, shareContent);
                    ToastUtil.showToast("复制成功");
                }
                break;
            }

            case 7: {
                // qq好友
                shareHelper.showToSocial(SHARE_MEDIA.QQ);
                break;
            }

            case 8: {
                // qq空间
                shareHelper.showToSocial(SHARE_MEDIA.QZONE);
                break;
            }

            default:
                ToastUtil.showToast("暂不支持该平台分享platformType=" + platformType);
                break;
        }
    }

    private void saveImage(int shareType, String image) {
        // The dialog is dismissed in both onNext and onError, so it closes whether saving returns
        // a path or throws.
        LoadingDialog.showLoading(getActivity());
        Observable.just(1)
                .map(integer -> {
                    String path;
                    // shareType 4: image 为 base64 图片
                    if (shareType == 4) {
                        // The base64 string is decoded to a bitmap and saved with the MD5 of that
                        // string as its name argument, so the same data always yields the same
                        // name.
                        path = ImgFileUtils.saveFile(context, BitmapToBase64.base64ToBitmap(image), MD5EncodeUtil.getMD5Encode(image), true);
                    } else {
                        // Other share types save only values starting with "http", which includes
                        // "https"; anything else yields an empty path.
                        if (image != null && image.startsWith("http")) {
                            path = ImgFileUtils.saveNetworkPicture(context, image);
                        } else {
                            // An empty path means nothing was saved; onNext picks the toast by
                            // checking whether the path exists.
                            path = "";
                        }
                    }
                    return path;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        LoadingDialog.dismissLoading();
                        if (FileUtil.isFileExist(path)) {
                            ToastUtil.showToast("图片保存成功");
                        } else {
                            ToastUtil.showToast("保存图片失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismissLoading();
                        ToastUtil.showToast("保存图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Nullable
    private Activity getActivity() {
        ITopActivityProvider provider = RouteServiceManager.provide("/p_common/top_activity");
        return provider != null ? provider.getActivity() : null;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
