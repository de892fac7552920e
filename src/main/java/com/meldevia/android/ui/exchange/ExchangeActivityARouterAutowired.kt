/*
 * Copies the launch intent's "defaultConnectExchangeId" long extra into ExchangeActivity's public
 * field when ARouter injects the activity.
 */
package com.meldevia.android.ui.exchange

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<Activity>$$ARouter$$Autowired"
class `ExchangeActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if anything other than an ExchangeActivity is passed.
        val target: ExchangeActivity = `object` as ExchangeActivity
        // The field's current value is the fallback, so a missing extra leaves -1L in place.
        target.defaultConnectExchangeId = target.intent.getLongExtra("defaultConnectExchangeId", target.defaultConnectExchangeId)
    }
}
