/*
 * Copies extras from the launch Intent into AccountActivity's autowired fields when ARouter
 * injects the activity. account_back and account_type keep their current field value when the
 * extra is absent, while drop_out takes the extra as it is.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountActivity substitute = (AccountActivity)target;
    // Because the current field is passed as the default, account_back stays true when the caller
    // sent no extra.
    substitute.account_back = substitute.getIntent().getBooleanExtra("account_back", substitute.account_back);
    substitute.account_type = substitute.getIntent().getIntExtra("account_type", substitute.account_type);
    substitute.drop_out = substitute.getIntent().getStringExtra("drop_out");
  }
}
