/*
 * When ARouter injects ProductShareActivity, this copies the activity's two routed extras into its
 * fields.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductShareActivity substitute = (ProductShareActivity)target;
    // If the extra is absent, productId keeps its current value; platform becomes null when its
    // extra is missing.
    substitute.productId = substitute.getIntent().getLongExtra("product_id", substitute.productId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
