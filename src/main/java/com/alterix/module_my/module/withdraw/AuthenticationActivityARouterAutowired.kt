package com.alterix.module_my.module.withdraw

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills AuthenticationActivity's fields from its intent extras when ARouter's inject is called for
 * it.
 */
open class `AuthenticationActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target makes this cast throw.
        val substitute = target as AuthenticationActivity
        // If the "isUpdate" extra is absent, the field keeps its current value, which is false by
        // default.
        substitute.isUpdate = substitute.intent.getBooleanExtra("isUpdate", substitute.isUpdate)
    }
}
