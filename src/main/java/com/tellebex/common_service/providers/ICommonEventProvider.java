/*
 * An ARouter service whose single method accepts a Uri for handling.
 */
package com.tellebex.common_service.providers;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 事件总线
 */
public interface ICommonEventProvider extends IProvider {

    void onReceiveUri(Uri uri);
}
