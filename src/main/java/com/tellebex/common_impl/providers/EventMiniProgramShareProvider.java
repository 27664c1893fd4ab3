/*
 * Shares a mini program card to a WeChat chat from a route URI. The picture URL, mini program
 * path, title and description are decoded from the query, and the picture is loaded as a bitmap.
 * The message is built and sent only when that load returns a bitmap; a null bitmap shows a toast
 * instead. init must run first, because sharing uses the stored context.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellebex.common_impl.utils.Util;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/wx_miniProgram/share")
public class EventMiniProgramShareProvider implements ICommonEventProvider {
    private Context context;

    @Override
    public void onReceiveUri(@NonNull Uri uri) {
        String picUrl = URLUtils.decodeForce(uri.getQueryParameter("picUrl"));
        String miniPath = URLUtils.decodeForce(uri.getQueryParameter("path"));
        String title = URLUtils.decodeForce(uri.getQueryParameter("title"));
        String description = URLUtils.decodeForce(uri.getQueryParameter("description"));

        // Loading runs through a callback, so nothing is sent until the image result arrives.
        ImageLoader.getInstance().loadBitmap(picUrl, bitmap -> {
            if (bitmap != null) {
                shareToWx(bitmap, miniPath, title, description);
            } else {
                ToastUtil.showToast("封面图片下载失败");
            }
        });
    }

    private void shareToWx(Bitmap bitmap, String miniPath, String title, String desc) {

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // The fallback web page URL is built from this app's package name.
        miniProgram.webpageUrl = "https://sj.qq.com/myapp/detail.htm?apkName=" + context.getPackageName();   // 不支持小程序    /// URL地址
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_WX_MINI_PROGRAM_ID";
        miniProgram.path = miniPath;                     // 路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        // An empty description falls back to the title. For example, title Sale with no
        // description sends Sale as both fields.
        msg.description = TextUtil.isEmpty(desc) ? title : desc;               // 小程序消息desc
        // The bitmap is first scaled to a 160 by 160 pixel copy; that copy, not the loaded bitmap,
        // is converted to bytes.
        msg.thumbData = Util.bmpToByteArray(
                Bitmap.createScaledBitmap(bitmap, 160, 160, true), false);  // 小程序消息缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "req" + System.currentTimeMillis();    // transaction字段用于唯一标识一个请求 所以我们需要保证每次发送请求的时候transaction的值都是不同的
        req.message = msg;
        // WXSceneSession sends the card to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        api.sendReq(req);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
