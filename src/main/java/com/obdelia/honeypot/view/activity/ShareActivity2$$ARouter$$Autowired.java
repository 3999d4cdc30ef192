/*
 * Injector that ARouter.inject uses for ShareActivity2: inject looks up the SerializationService,
 * casts the target and copies the "product_id" and "platform" intent extras into its fields.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity2$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity2 substitute = (ShareActivity2)target;
    // The field's current value is the default, so it is kept when the extra is absent.
    substitute.productId = substitute.getIntent().getLongExtra("product_id", substitute.productId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
