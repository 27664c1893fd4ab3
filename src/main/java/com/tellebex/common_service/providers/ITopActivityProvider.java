/*
 * An ARouter service that returns an Activity through its single getActivity method.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITopActivityProvider extends IProvider {

    Activity getActivity();
}
