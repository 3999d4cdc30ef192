/*
 * Fills MyTeamAdd15Activity's userCountDay15Add from the launching intent's long extra of the same
 * name, and keeps the field's current value when the extra is absent. It runs when the activity
 * calls ARouter's inject on itself.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTeamAdd15Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTeamAdd15Activity substitute = (MyTeamAdd15Activity)target;
    substitute.userCountDay15Add = substitute.getIntent().getLongExtra("userCountDay15Add", substitute.userCountDay15Add);
  }
}
