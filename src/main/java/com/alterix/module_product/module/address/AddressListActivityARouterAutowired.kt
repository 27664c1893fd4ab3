/*
 * Router injector for AddressListActivity. inject casts its target to that activity and copies the
 * "onlyShow" boolean extra into the field, and it keeps the current value, false, when the extra
 * is absent. It runs through ARouter's inject call in setView.
 */
package com.alterix.module_product.module.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * description : 路由注入
 */
public open class `AddressListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)

        val substitute = `object` as AddressListActivity

        substitute.onlyShow = substitute.getIntent().getBooleanExtra("onlyShow", substitute.onlyShow)
    }
}
