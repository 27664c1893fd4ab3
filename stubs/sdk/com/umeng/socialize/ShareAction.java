// Stand-in for Umeng share's com.umeng.socialize.ShareAction.
// WEIXIN / WEIXIN_CIRCLE are handed to the real WeChat OpenSDK (SendMessageToWX to the chat or
// moments scene). QQ / QZONE have no SDK here and end in onError. The listener is called on the
// main thread: onStart then onResult once WeChat accepted the request, otherwise only onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;

public class ShareAction {

    private static final int THUMB_SIZE = 150;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        if (target == null) {
            fail(null, new IllegalStateException("No share platform set"));
            return;
        }
        if (target != SHARE_MEDIA.WEIXIN && target != SHARE_MEDIA.WEIXIN_CIRCLE) {
            fail(target, new UnsupportedOperationException(
                    "Sharing to " + target + " is not available: platform not available in this build"));
            return;
        }
        if (web == null && image == null && text == null) {
            fail(target, new IllegalStateException("Nothing to share"));
            return;
        }
        if (activity == null) {
            fail(target, new IllegalStateException("No activity to share from"));
            return;
        }
        final Context context = activity.getApplicationContext();
        final IWXAPI api = WXAPIFactory.createWXAPI(context, UMShareAPI.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            fail(target, new IllegalStateException("WeChat is not installed: cannot share to " + target));
            return;
        }
        // Images may have to be downloaded, so the message is built off the main thread.
        new Thread(() -> {
            final SendMessageToWX.Req req = buildRequest(target);
            mainHandler.post(() -> send(api, target, req));
        }, "ShareAction").start();
    }

    private void send(IWXAPI api, SHARE_MEDIA target, SendMessageToWX.Req req) {
        if (req == null) {
            deliverError(target, new IllegalStateException("The image to share could not be loaded"));
            return;
        }
        api.registerApp(UMShareAPI.WX_APP_ID);
        if (!api.sendReq(req)) {
            deliverError(target, new IllegalStateException(
                    "WeChat is not available: it did not accept the share request"));
            return;
        }
        // onStart and onResult fire back to back as soon as WeChat takes the request, before the
        // user has shared or cancelled there, and onCancel is never called; the Umeng SDK instead
        // reports the outcome that WeChat sends back.
        if (listener != null) {
            listener.onStart(target);
            listener.onResult(target);
        }
    }

    /** Null when the image to share cannot be loaded. */
    private SendMessageToWX.Req buildRequest(SHARE_MEDIA target) {
        WXMediaMessage message;
        if (web != null) {
            message = new WXMediaMessage(new WXWebpageObject(web.getUrl()));
            message.title = web.getTitle();
            message.description = web.getDescription();
            if (web.getThumb() != null) {
                message.thumbData = thumbBytes(web.getThumb().loadBitmap());
            }
        } else if (image != null) {
            Bitmap bitmap = image.loadBitmap();
            if (bitmap == null) {
                return null;
            }
            message = new WXMediaMessage(new WXImageObject(bitmap));
            UMImage thumb = image.getThumb();
            if (thumb != null) {
                message.thumbData = thumbBytes(thumb == image ? bitmap : thumb.loadBitmap());
            }
        } else {
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            message = new WXMediaMessage(textObject);
            message.description = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = target.name() + System.currentTimeMillis();
        req.message = message;
        req.scene = target == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    /** A small JPEG of the bitmap within WeChat's thumbnail limit, or null. */
    private static byte[] thumbBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        byte[] bytes = out.toByteArray();
        return bytes.length <= WXMediaMessage.THUMB_LENGTH_LIMIT ? bytes : null;
    }

    private void fail(final SHARE_MEDIA target, final Throwable error) {
        mainHandler.post(() -> deliverError(target, error));
    }

    private void deliverError(SHARE_MEDIA target, Throwable error) {
        if (listener != null) {
            listener.onError(target, error);
        }
    }
}
