/*
 * Copies the "search" and "searchPlatForm" string extras of the target's launching intent into its
 * fields when ARouter injects it; a missing extra sets that field to null. The target must be a
 * MainActivity.
 */
package com.obdelia.honeypot.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.searchMsg = substitute.getIntent().getStringExtra("search");
    substitute.searchPlatForm = substitute.getIntent().getStringExtra("searchPlatForm");
  }
}
