/*
 * Sets the target's id from the int "id" extra of its launching intent when ARouter injects it. A
 * missing extra leaves id at its current value, which is 0 for a fresh activity. The target must
 * be a MermberInformationActivity.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MermberInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MermberInformationActivity substitute = (MermberInformationActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
