/*
 * X5 WebView whose back navigation skips a run of consecutive history entries showing the current
 * URL. goBack and pageBack both use webGoBackLastHistory, which returns whether it navigated. When
 * it did not, pageBack passes the back press to the activity.
 */
package com.tellebex.common_module.ui.web.x5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;

/** X5内核 WebView */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 返回时跳过同一 url 的历史记录
    @Override
    public void goBack() {
        // Navigation goes through webGoBackLastHistory, which may jump several entries or not move
        // at all.
        webGoBackLastHistory();
    }

    public void pageBack(Activity mActivity){
        // 过滤掉 history 中的上个页面（一般是同一个 url）
        boolean haveBack = webGoBackLastHistory();
        // 都处理不了，调取父activity的返回
        if (!haveBack && mActivity != null) {
            // Runs only when no web history step was possible and an activity was supplied.
            mActivity.onBackPressed();
        }
    }

    /**
     * Returns false when the URL is empty, there is no history copy, or the current entry is the
     * first one.
     */
    public boolean webGoBackLastHistory() {
        WebBackForwardList copyBackForwardList = copyBackForwardList();
        String url = getUrl();
        if (!TextUtils.isEmpty(url) && copyBackForwardList != null
                && copyBackForwardList.getCurrentIndex() != 0) {
            int currentIndex = copyBackForwardList.getCurrentIndex();
            int count = 0;
            // Counts backward over entries matching the current URL. For example, with [A, A, C,
            // C] at index 3 the count is 2, and goBackOrForward(-2) lands on the second A. A run
            // reaching index 0 returns false.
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
            // With 0 or 1 matches there is nothing to skip, so a single back step is taken when
            // canGoBack allows it.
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
