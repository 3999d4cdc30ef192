/*
 * Copies Intent extras into a MyTeamInviterActivity's fields when ARouter injects it. For the two
 * long fields, the field's current value is the default when the extra is absent, so it keeps its
 * initial 0. The two string fields become null when their extra is absent.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTeamInviterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTeamInviterActivity substitute = (MyTeamInviterActivity)target;
    // Keys must match the extra names used by whoever starts this route.
    substitute.inviteCount = substitute.getIntent().getLongExtra("inviteCount", substitute.inviteCount);
    substitute.inviteName = substitute.getIntent().getStringExtra("inviteName");
    substitute.invitePortrait = substitute.getIntent().getStringExtra("invitePortrait");
    substitute.targetUserId = substitute.getIntent().getLongExtra("targetUserId", substitute.targetUserId);
  }
}
