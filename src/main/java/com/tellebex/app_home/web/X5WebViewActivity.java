/*
 * Screen that shows one web page in the X5 WebView from com.tencent.smtt.sdk, reached by route
 * with url and title extras. setView injects those extras, sets the bar title, and wires the
 * client, download handling and progress chrome; it also sets video options when the X5 extension
 * is present. loadData uses webView, so setView must run first. It loads the url, or shows a toast
 * that tells an empty address apart from an invalid one and finishes. Back handling, login events
 * and cleanup match the X0 screen.
 */
package com.tellebex.app_home.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.tellebex.app_home.R;
import com.tellebex.app_home.utils.Utils;
import com.tellebex.app_home.web.interceptors.ZkAppSchemeInterceptor;
import com.tellebex.app_home.web.interceptors.ZkWebSchemeInterceptor;
import com.tellebex.app_home.web.view.ImplX5WebView;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.x5.X5BaseWebViewClient;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebChromeClient;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebViewLayout;
import com.tellebex.common_module.ui.web.x5.X5WebView;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_service.events.LoginCancelEvent;
import com.tellebex.common_service.events.LoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.common.simplify.launcher.LauncherHelper;

/**
 * 描述：加载网页
 *
 *
 **/
@Route(path = "/app/webview")
public class X5WebViewActivity extends BaseBarActivity {

    /**
     * Filled by ARouter inject from the Intent extra of the same name; null when that extra is
     * absent.
     */
    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;

    private X5ProgressWebViewLayout webViewLayout;
    private X5WebView webView;

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.app_home_white_action_bar;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before url and title are read below, or both are still null.
        ARouter.getInstance().inject(this);
        // 开启窗口硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.app_home_activity_x5_web_view);

        // Only a null title falls back to the URL's title parameter. An empty extra stays empty
        // until the page reports a title.
        if (title == null) {
            title = Utils.getTitleFromUrl(url);
        }
        if (!TextUtils.isEmpty(title))
            setTitle(title);

        webViewLayout = bindView(R.id.webLayout);
        webView = webViewLayout.getWebView();
        webView.setWebViewClient(new X5BaseWebViewClient(
                new ZkAppSchemeInterceptor(),
                new ZkWebSchemeInterceptor(getActivity(), new ImplX5WebView(webView))) {
            @Override
            public void onLoadResource(WebView view, String url) {
                // The url parameter shadows the field here. After each resource load, the close
                // action is bound again with the WebView's current canGoBack value.
                super.onLoadResource(view, url);
                bindView(R.id.action_close, webView.canGoBack());
            }
        });
        // 添加App下载监听
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> LauncherHelper.from(getActivity())
                .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))));

        webViewLayout.setWebChromeClient(new X5ProgressWebChromeClient(webViewLayout.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView view, String tmpTitle) {
                super.onReceivedTitle(view, tmpTitle);
                // The page title is used only when neither the extra nor the URL gave a title, so
                // a supplied title is never replaced.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });

        //用于设置webview播放视频参数的
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The page is fetched again after a login.
        if (webView != null)
            webView.reload();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCancelEvent(LoginCancelEvent event) {
        // A cancelled login steps back, the same way a back press does.
        if (webView != null)
            webView.pageBack(getActivity());
    }


    @Override
    protected void barActionInit() {
        super.barActionInit();
        // The bar back button goes through pageBack, the same path as the hardware back key.
        bindView(R.id.action_back, v -> {
            webView.pageBack(getActivity());
        });
        bindView(R.id.action_close, v -> finish());
    }

    @Override
    protected void loadData() {
        PLog.d("X5WebViewActivity", "url:" + url);

        if (CheckUtils.checkUrl(url)) {
            webView.loadUrl(url);
        } else {
            // The toast text differs for an empty url and for one that checkUrl rejects; the
            // screen finishes in both cases.
            Toast.makeText(getApplicationContext(), TextUtils.isEmpty(url) ? "加载地址为空" : "加载地址出错", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed here, so the default back handling never runs; leaving
        // the screen depends on pageBack.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            webView.pageBack(getActivity());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void willDestroy() {
        super.willDestroy();
        // The null check covers destruction before setView assigned the layout.
        if (webViewLayout != null) {
            webViewLayout.clear();
        }
    }

}
