/*
 * Copies the dateType and titleName intent extras into an IncomeDetailsActivity when ARouter's
 * inject is called on it.
 */
package com.alterix.module_my.module.income

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `IncomeDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IncomeDetailsActivity
        // A missing dateType extra leaves the current value in place.
        substitute.dateType = substitute.intent.getIntExtra("dateType", substitute.dateType)
        // A missing titleName extra sets the field to null, not to its empty default.
        substitute.titleName = substitute.intent.getStringExtra("titleName")
    }
}
