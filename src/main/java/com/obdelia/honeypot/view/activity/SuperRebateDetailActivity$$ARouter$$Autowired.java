/*
 * Copies the long extra "superId" from the launching intent into the activity's superId field when
 * the activity is injected. If the extra is absent, the field keeps its current value.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperRebateDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperRebateDetailActivity substitute = (SuperRebateDetailActivity)target;
    substitute.superId = substitute.getIntent().getLongExtra("superId", substitute.superId);
  }
}
