/*
 * Copies the launch intent's extras into a ProductDetail2Activity when ARouter injects it:
 * product_id becomes productId and platform becomes platform.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetail2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetail2Activity substitute = (ProductDetail2Activity)target;
    // getLongExtra falls back to the field's own value, so a missing product_id leaves productId
    // unchanged.
    substitute.productId = substitute.getIntent().getLongExtra("product_id", substitute.productId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
