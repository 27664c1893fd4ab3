/*
 * WebView whose back navigation skips a run of consecutive history entries that share the current
 * page's URL. goBack and pageBack both go through webGoBackLastHistory, which reports whether it
 * navigated, and pageBack finishes the activity when it did not. Every constructor passes its
 * context through compatContext first.
 */
package com.tellebex.common_module.ui.web.x0;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

/** 正常的 WebView */
public class X0WebView extends WebView {

    public X0WebView(Context context) {
        super(compatContext(context));
    }

    public X0WebView(Context context, AttributeSet attrs) {
        super(compatContext(context), attrs);
    }

    public X0WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(compatContext(context), attrs, defStyleAttr);
    }

    /**
     * On API 17 and up the view is built on a context from createConfigurationContext with an
     * empty Configuration rather than on the caller's context.
     */
    private static Context compatContext(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            // API<17使用一般方式
            return context;
        }else {
            // API>=17使用 createConfigurationContext 创建Context
            return context.createConfigurationContext(new Configuration());
        }
    }

    // 返回时跳过同一 url 的历史记录
    @Override
    public void goBack() {
        // The base goBack is reached only through webGoBackLastHistory, which may instead jump
        // several entries or do nothing.
        webGoBackLastHistory();
    }

    public void pageBack(Activity mActivity){
        // 过滤掉 history 中的上个页面（一般是同一个 url）
        boolean haveBack = webGoBackLastHistory();
        // 都处理不了，结束 activity
        if (!haveBack) {
            mActivity.finish();
        }
    }

    /**
     * Returns false without navigating when the URL is empty, the history copy is null, or the
     * current entry is the first one.
     */
    public boolean webGoBackLastHistory() {
        WebBackForwardList copyBackForwardList = copyBackForwardList();
        String url = getUrl();
        if (!TextUtils.isEmpty(url) && copyBackForwardList != null
                && copyBackForwardList.getCurrentIndex() != 0) {
            int currentIndex = copyBackForwardList.getCurrentIndex();
            int count = 0;
            // Walks backward from the current entry, counting entries equal to the current URL.
            // For example, with history [A, B, B, B] at index 3 showing B, the count is 3, and
            // goBackOrForward(-3) lands on A. If every entry down to index 0 matches, nothing
            // happens and false is returned.
            while (currentIndex >= 0) {
                String mUrl = copyBackForwardList.getItemAtIndex(currentIndex).getUrl();
                if (!url.equals(mUrl)) {
                    break;
                }
                count++;
                // 到 history 头了
                if (currentIndex == 0) {
                    return false;
                }
                currentIndex--;
            }
            // A count of 0 or 1 means there are no duplicates to skip, so one ordinary back step
            // is taken if possible.
            if (count <= 1) {
                if (canGoBack()) {
                    super.goBack();
                } else {
                    return false;
                }
            } else {
                goBackOrForward(-count);
            }
            return true;
        }
        return false;
    }
}
