/*
 * Reads the intent's int extra addTeamType into MyTeamAddActivity's field of the same name, and
 * leaves the field unchanged when the extra is missing. The activity triggers this through
 * ARouter's inject call in onCreate.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTeamAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTeamAddActivity substitute = (MyTeamAddActivity)target;
    substitute.addTeamType = substitute.getIntent().getIntExtra("addTeamType", substitute.addTeamType);
  }
}
