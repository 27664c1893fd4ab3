/*
 * Copies the Serializable "goods" intent extra into the goods field of the
 * GoodsOrderCreateActivity that ARouter passes to inject.
 */
package com.alterix.module_product.module.order_create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean

class `GoodsOrderCreateActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as GoodsOrderCreateActivity
        // The nullable cast leaves goods null when the extra is absent, but it throws if the extra
        // holds another type.
        substitute.goods = (substitute.intent.getSerializableExtra("goods") as ProductDetailBean?)
    }
}
