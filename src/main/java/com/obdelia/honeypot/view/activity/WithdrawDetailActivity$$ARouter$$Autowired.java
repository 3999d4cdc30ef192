/*
 * Copies the int extra "withdraw" into WithdrawDetailActivity.withDraw. When the extra is absent,
 * the field keeps its current value, 0 by default. ARouter's SerializationService is looked up
 * first.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawDetailActivity substitute = (WithdrawDetailActivity)target;
    substitute.withDraw = substitute.getIntent().getIntExtra("withdraw", substitute.withDraw);
  }
}
