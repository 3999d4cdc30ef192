/*
 * Copies the "medal_grade" int extra from the activity's launch intent into its medalGrade field.
 * ARouter calls inject with the activity as the target, and when the extra is absent the field
 * keeps its current value.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTeamMedalMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTeamMedalMemberActivity substitute = (MyTeamMedalMemberActivity)target;
    substitute.medalGrade = substitute.getIntent().getIntExtra("medal_grade", substitute.medalGrade);
  }
}
