/*
 * Copies routing extras into a WithDrawPasswordActivity. The int extra "state" replaces the field
 * only when present. "drawMoney" is read with getStringExtra, which yields null when the extra is
 * absent. ARouter's SerializationService is looked up first.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithDrawPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithDrawPasswordActivity substitute = (WithDrawPasswordActivity)target;
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
    substitute.drawMoney = substitute.getIntent().getStringExtra("drawMoney");
  }
}
