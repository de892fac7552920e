/*
 * Injector ARouter runs for a MyOrderActivity: it looks up the serialization service, then copies
 * the "tabIndex" intent extra into the activity's tabIndex field.
 */
package com.meldevia.android.ui.myorder

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
class `MyOrderActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target: MyOrderActivity = target as MyOrderActivity
    // If the extra is absent, tabIndex keeps its current value.
    target.tabIndex = target.getIntent().getIntExtra("tabIndex", target.tabIndex)
  }
}
