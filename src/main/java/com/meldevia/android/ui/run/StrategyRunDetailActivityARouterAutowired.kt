/*
 * Fills the activity's botId, serverId, botName and exchangeId from its intent extras, and keeps
 * each field's current value when that extra is missing.
 */
package com.meldevia.android.ui.run

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the route extras into StrategyRunDetailActivity; ARouter finds this class by its name.
class `StrategyRunDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when target is not a StrategyRunDetailActivity.
        val activity = target as StrategyRunDetailActivity
        activity.botId = activity.intent.getLongExtra("botId", activity.botId)
        activity.serverId = activity.intent.getLongExtra("serverId", activity.serverId)
        // The intent's extras bundle can be null, so botName is read from the bundle only when one
        // exists.
        activity.botName = if (activity.intent.extras == null) activity.botName
        else activity.intent.extras!!.getString("botName", activity.botName)
        activity.exchangeId = activity.intent.getLongExtra("exchangeId", activity.exchangeId)
    }
}
