/*
 * Tries the interceptors in array order from index and returns true as soon as one claims the uri.
 * Otherwise it delegates to a new chain at index+1.
 */
package com.tellebex.common_module.ui.web.interceptor;

import androidx.annotation.NonNull;

import tellebex.common.util_lib.java.TextUtil;

/**
 * desc   : 真正链接式
 */
public class RealSchemeInterceptorChain implements Interceptor {

    private int index;

    private Interceptor[] interceptors;

    public RealSchemeInterceptorChain(Interceptor[] interceptors, int index) {
        this.index = index;
        this.interceptors = interceptors;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String uri) {
        // For example, with two interceptors that both decline, the calls go index 0, then 1, then
        // 2, which is past the end and returns false.
        if (TextUtil.isEmpty(uri) || interceptors == null || index >= interceptors.length) {
            return false;
        }

        //取拦截器进行拦截，最核心的就是从当前拦截器向下一级拦截器传递，形成链路
        if (interceptors[index].shouldOverrideUrlLoading(uri)) {
            return true;
        }
        // Each step creates a new chain object, so the call depth grows with the array length.
        return new RealSchemeInterceptorChain(this.interceptors, index + 1).shouldOverrideUrlLoading(uri);
    }
}
