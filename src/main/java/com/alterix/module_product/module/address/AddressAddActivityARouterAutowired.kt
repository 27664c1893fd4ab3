/*
 * Restores AddressAddActivity's address field from its intent extra whenever ARouter injects into
 * that activity.
 */
package com.alterix.module_product.module.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_product.module.address.bean.AddressVo

// ARouter loads this injector by its generated class name
class `AddressAddActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type throws ClassCastException. The extra is read as Serializable and
        // cast to AddressVo, giving null when it is absent.
        val substitute = target as AddressAddActivity
        substitute.address = substitute.intent.getSerializableExtra("address") as AddressVo?
    }
}
