package com.alterix.module_product.module.order_detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter's injector for OrderDetailActivity; each extra key is the name of the field it fills.
 */
class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Fills orderId and isCardProduct from the intent extras; a missing orderId becomes null, a
     * missing isCardProduct keeps the field's current value.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, or null, makes this cast throw.
        val substitute = target as OrderDetailActivity
        substitute.orderId = substitute.intent.getStringExtra("orderId")
        substitute.isCardProduct = substitute.intent.getBooleanExtra("isCardProduct", substitute.isCardProduct)
    }
}
