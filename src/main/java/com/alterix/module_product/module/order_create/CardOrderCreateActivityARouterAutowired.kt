/*
 * Fills the card field of CardOrderCreateActivity from its launching intent when ARouter's inject
 * is called on that activity, as setView does.
 */
package com.alterix.module_product.module.order_create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.common_res.utils.bean.CardVo

// ARouter finds this injector by its class name
class `CardOrderCreateActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CardOrderCreateActivity
        // The extra must be a CardVo or absent. An absent extra leaves card null, while any other
        // type fails the cast.
        substitute.card = substitute.intent.getSerializableExtra("card") as CardVo?
    }
}
