/*
 * Sets CardItemListActivity's cardId from the intent's cardId string extra when ARouter's inject
 * is called from setView. A target of any other type fails the cast.
 */
package com.alterix.module_square.module.detail

import com.alibaba.android.arouter.facade.template.ISyringe

open class `CardItemListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : com.alibaba.android.arouter.facade.service.SerializationService? = null
    override fun inject(target: Any?) {
        serializationService= com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
        val t = target as CardItemListActivity
        t.cardId = t.intent.getStringExtra("cardId")
    }
}
