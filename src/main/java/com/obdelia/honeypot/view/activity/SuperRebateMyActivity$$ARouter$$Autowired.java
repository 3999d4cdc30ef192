/*
 * Copies the "showStatus" and "superId" intent extras into the activity's fields when ARouter
 * injection runs; a missing extra leaves the field's current value, which getIntExtra and
 * getLongExtra take as their default.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperRebateMyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperRebateMyActivity substitute = (SuperRebateMyActivity)target;
    substitute.showStatus = substitute.getIntent().getIntExtra("showStatus", substitute.showStatus);
    substitute.superId = substitute.getIntent().getLongExtra("superId", substitute.superId);
  }
}
