/*
 * Starts a payment from a route URI and turns its outcome into a navigation or a toast.
 * onReceiveUri stores price, order id and flags in fields, subscribes to EventBus and sends a
 * WeChat pay request. A lifecycle listener then waits for the app to resume and queues an
 * order-status poll one second later. Either the SDK's pay result event or that poll feeds
 * onWXPayResultEvent, which cancels the other pending path, routes or toasts, and leaves EventBus.
 * The pay flow uses application, which is set only when init receives an Application.
 */
package com.tellebex.common_impl.providers;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellebex.common_impl.providers.impls.OnResumeActivityLifecycle;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.wxapi.event.WXPayResultEvent;
import com.tellebex.common_service.providers.ICommonEventProvider;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import tellebex.common.util_lib.ToastUtil;

@Route(path = "/event_pay/jump")
public class EventAppPayProvider implements ICommonEventProvider {
    private Context context;
    private Application application;

    /**
     * Created on the constructing thread's looper. It holds the delayed status poll and is cleared
     * whenever a result arrives.
     */
    private Handler mHandler = new Handler();

    /**
     * Per-payment state that each onReceiveUri overwrites, so a second pay URI before the first
     * result replaces the first order's values.
     */
    private String price, orderId;
    /**
     * cardFlag defaults to false and jumpFlag to true when the URI omits them.
     */
    private boolean cardFlag, jumpFlag;

    /**
     * The single pending resume listener, or null. It is kept so a new payment or a result can
     * unregister it.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycle;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Polls the server for this order's status; only status 2 is treated as paid.
            InvokeCallback invoke = InvokeClient
                    .withGet("/api/order/v1/orders/" + orderId + "/status")
                    .newInvoke(null);

            EmptyToastResponse response = new ResultResponse() {
                @Override
                public void onResponseSuccess(int responseCode, JSONResp jsonResp) {

                    // Any other status, including a missing one read as 0, becomes code -888.
                    // onWXPayResultEvent sends that to the fail page when jumpFlag is set, and
                    // otherwise drops it without a toast.
                    if (jsonResp.optInt("status", 0) == 2) {
                        onWXPayResultEvent(new WXPayResultEvent(0, "success"));
                    } else {
                        onWXPayResultEvent(new WXPayResultEvent(-888, "fail"));
                    }
                }
            };
            // The poll runs silently: the response's own toast is turned off.
            response.noToast();
            invoke.execute(response);
        }
    };

    @Override
    public void onReceiveUri(Uri uri) {
        // Registers only when not already registered, because EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String payType = uri.getQueryParameter("payType");
        // payParams is URL-decoded again after getQueryParameter's own decoding, then read as JSON
        // for the PayReq fields.
        String params = URLDecoder.decode(uri.getQueryParameter("payParams"));
        price = uri.getQueryParameter("price");
        orderId = uri.getQueryParameter("orderId");
        cardFlag = uri.getBooleanQueryParameter("cardFlag", false);
        jumpFlag = uri.getBooleanQueryParameter("jumpFlag", true);
        if ("wxpay".equals(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp("YOUR_WX_APP_ID");
            JsonObjectHelper json = new JsonObjectHelper(params);
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            api.sendReq(req);

            // Drops a listener left by an earlier unfinished payment, so at most one resume poll
            // is waiting.
            if (activityLifecycle != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycle);
                activityLifecycle = null;
            }
            // 回到页面后延时查询订单状态
            application.registerActivityLifecycleCallbacks(activityLifecycle = new OnResumeActivityLifecycle(
                    ImplTopActivityProvider.getTopActivity()) {

                @Override
                public void onActivityResume() {
                    // Clearing first keeps a single poll queued. The listener then removes itself,
                    // so each payment polls once per resume listener.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(runnable, 1000);
                    application.unregisterActivityLifecycleCallbacks(this);
                    activityLifecycle = null;
                }
            });
        } else {
            PLog.d("EventAppPayProvider", "暂不支持" + payType);
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        if (context instanceof Application) {
            application = (Application) context;
        }
        PLog.d("EventAppPayProvider", context + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent event) {

        // Whichever result arrives first clears the queued poll and the resume listener, so a path
        // that has not yet run is stopped.
        mHandler.removeCallbacksAndMessages(null);
        if (activityLifecycle != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycle);
            activityLifecycle = null;
        }

        // Order of outcomes: code 0 opens the result page with status 1 and the price. Otherwise
        // jumpFlag opens it with status 0. Otherwise -2 shows a cancel toast, and any code except
        // -888 shows a failure toast containing errStr. With cardFlag set, the page receives an
        // empty order id.
        if (event.errCode == 0) {
            ARouter.getInstance().build("/product/card_pay_result")
                    .withInt("status", 1)
                    .withString("price", price)
                    .withString("orderId", cardFlag ? "" : orderId)
                    .navigation();
        } else if (jumpFlag) {
            ARouter.getInstance().build("/product/card_pay_result")
                    .withInt("status", 0)
                    .withString("orderId", cardFlag ? "" : orderId)
                    .navigation();
        } else if (event.errCode == -2) {
            ToastUtil.showToast("取消支付");
        } else if (event.errCode != -888) {
            ToastUtil.showToast("支付失败"
                    + " [" + event.errStr + "]");
        }
        // Leaves EventBus after every result; the next onReceiveUri registers again.
        EventBus.getDefault().unregister(this);
    }
}
