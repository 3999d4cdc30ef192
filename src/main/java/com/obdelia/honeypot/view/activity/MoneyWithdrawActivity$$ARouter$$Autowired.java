/*
 * Fills MoneyWithdrawActivity's alipayName from the "alipayName" string extra of its starting
 * intent, after looking up ARouter's SerializationService; the activity triggers this through
 * ARouter.inject.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoneyWithdrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoneyWithdrawActivity substitute = (MoneyWithdrawActivity)target;
    // If the extra is absent, getStringExtra returns null and alipayName stays null.
    substitute.alipayName = substitute.getIntent().getStringExtra("alipayName");
  }
}
