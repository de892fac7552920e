/*
 * Copies the "strategyId" long extra from a BackTestActivity's intent into its field, passing the
 * field's current value as the default so it is kept when the extra is absent.
 */
package com.meldevia.android.ui.backtest

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
class `BackTestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject receives anything other than a BackTestActivity.
        val substitute = `object` as BackTestActivity
        substitute.strategyId = substitute.intent.getLongExtra(
            "strategyId",
            substitute.strategyId
        )
    }
}
