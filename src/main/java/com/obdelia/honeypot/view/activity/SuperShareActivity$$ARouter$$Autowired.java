/*
 * Fills a SuperShareActivity's fields from its launch intent: superId from the "superId" long
 * extra, keeping the field's current value when that extra is absent, and platform from the
 * "platform" string extra, which becomes null when absent.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperShareActivity substitute = (SuperShareActivity)target;
    substitute.superId = substitute.getIntent().getLongExtra("superId", substitute.superId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
