/*
 * Opens a WeChat mini program from a route URI: the id query parameter names the program, path
 * names the page, and type is optional. A missing or empty id or path ends the call without
 * launching. init must have stored a context first, since the SDK instance is created from it.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;

import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/wx_miniProgram/jump")
public class EventMiniProgramJumpProvider implements ICommonEventProvider {
    private Context context;

    @Override
    public void onReceiveUri(@NonNull Uri uri) {
        String userName = uri.getQueryParameter("id");
        String path = uri.getQueryParameter("path");
        int miniprogramType = MathUtil.parseInteger(uri.getQueryParameter("type"), 0);
        if (TextUtil.isEmpty(userName) || TextUtil.isEmpty(path)) {
            return;
        }
        launchMiniProgram(userName, path, miniprogramType);
    }


    private void launchMiniProgram(String userName, String path, int miniprogramType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // The path is URL-decoded again here, after getQueryParameter has already decoded it once.
        req.path = URLUtils.decode(path); /// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // A type of 0, which is the fallback passed to parseInteger, selects the release build;
        // any other number is handed to the SDK unchanged.
        req.miniprogramType = miniprogramType == 0 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : miniprogramType;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
