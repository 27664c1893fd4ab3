/*
 * Injects route extras into LoginActivity: it looks up the SerializationService, casts the target,
 * and copies the intent's "action" string extra, which is null when the extra is absent.
 */
package com.tellebex.module_login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: LoginActivity = target as LoginActivity
        substitute.action = substitute.intent.getStringExtra("action")
    }
}
