/*
 * Fills CardDetailActivity's cardId and itemId from the intent's string extras, and its card from
 * the serializable extra. ARouter's inject call in setView reaches this code, and a target of any
 * other type makes the cast throw.
 */
package com.alterix.module_square.module.detail

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alterix.common_res.utils.bean.CardVo

open class `CardDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : com.alibaba.android.arouter.facade.service.SerializationService? = null
    override fun inject(target: Any?) {
        serializationService= com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
        val t = target as CardDetailActivity
        t.cardId = t.intent.getStringExtra("cardId")
        t.itemId = t.intent.getStringExtra("itemId")
t.card = t.intent.getSerializableExtra("card") as CardVo?
    }
}
