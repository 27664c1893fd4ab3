/*
 * Intercepts WeChat responses in the Umeng callback activity. Pay responses are re-posted on the
 * default EventBus as WXPayResultEvent, and then every response goes to the Umeng base handling.
 */
package com.tellebex.common_module.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tellebex.common_module.wxapi.event.WXPayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * umeng 微信分享回调
 */
public class WXCallbackActivity extends com.umeng.socialize.weixin.view.WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WXPayResultEvent(resp.errCode, resp.errStr));
        }
        super.onResp(resp);
    }
}
