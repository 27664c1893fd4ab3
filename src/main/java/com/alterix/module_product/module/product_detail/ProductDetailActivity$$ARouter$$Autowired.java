/*
 * Copies the "spuId" string extra from the launching intent into a ProductDetailActivity when
 * ARouter calls inject, leaving the field null if the intent carries no extras.
 */
package com.alterix.module_product.module.product_detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
 
  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    // getString also yields null when the extras exist but lack the key.
    substitute.spuId = substitute.getIntent().getExtras() == null ? null : substitute.getIntent().getExtras().getString("spuId");
  }
}
