/*
 * Injector that ARouter runs on inject(this) to copy the orderDetail intent extra into
 * LogisticsDetailActivity's field.
 */
package com.alterix.module_product.module.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_product.bean.OrderDetail

// ARouter finds this injector by its class name, so the name must stay as is.
class `LogisticsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation<SerializationService?>(SerializationService::class.java)
        // Any other target type fails this cast with ClassCastException.
        val substitute = target as LogisticsDetailActivity
        // The key matches the @Autowired name; a missing extra leaves the field null.
        substitute.orderDetail =
            substitute
                .getIntent()
                .getSerializableExtra("orderDetail") as OrderDetail?
    }
}
