/*
 * A marker ARouter service interface that declares no methods beyond IProvider.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IShareMaterialProvider extends IProvider {

}
