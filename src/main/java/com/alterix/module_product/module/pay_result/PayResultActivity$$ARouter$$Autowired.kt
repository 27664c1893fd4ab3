/*
 * Fills PayResultActivity's "price", "status" and "orderId" fields from its launch intent when
 * ARouter injects the activity. An absent price or orderId becomes null, while an absent status
 * keeps the field's current value.
 */
package com.alterix.module_product.module.pay_result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `PayResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayResultActivity
        substitute.price = substitute.intent.getStringExtra("price")
        // The field's own value is the default, so a missing extra leaves status at 0 and shows a
        // failure screen.
        substitute.status = substitute.intent.getIntExtra("status", substitute.status!!)
        substitute.orderId = substitute.intent.getStringExtra("orderId")
    }
}
