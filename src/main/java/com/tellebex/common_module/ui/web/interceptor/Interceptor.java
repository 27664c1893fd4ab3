package com.tellebex.common_module.ui.web.interceptor;

import androidx.annotation.NonNull;

/**
 *      desc   : 拦截器接口
 */
public interface Interceptor {

    //是否拦截当前uri
    boolean shouldOverrideUrlLoading(@NonNull String uri);
}
