/*
 * Copies the "position" and "status" extras from the activity's launching intent into its fields.
 * The activity triggers this through ARouter's inject. When no "position" extra is present,
 * position keeps its current value.
 */
package com.alterix.module_product.module.order_list

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `OrderIndexActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as OrderIndexActivity?
    substitute!!.position = substitute.getIntent().getIntExtra("position", substitute.position!!)
    substitute.status = substitute.getIntent().getStringExtra("status")
  }
}
