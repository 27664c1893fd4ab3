/*
 * Injector that ARouter.inject runs for X0WebViewActivity. It copies the Intent's "url" and
 * "title" string extras into the activity's public fields; each field becomes null when its extra
 * is absent.
 */
package com.tellebex.app_home.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class X0WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be an X0WebViewActivity, or this cast throws ClassCastException.
    X0WebViewActivity substitute = (X0WebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
