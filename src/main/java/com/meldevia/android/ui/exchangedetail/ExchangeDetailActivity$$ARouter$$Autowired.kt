/*
 * Copies intent extras into an ExchangeDetailActivity's fields when ARouter injects it. Each extra
 * is read with the field's current value as the fallback, so an absent extra leaves that field
 * unchanged.
 */
package com.meldevia.android.ui.exchangedetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ExchangeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not an ExchangeDetailActivity.
        val substitute = target as ExchangeDetailActivity
        // For example, with no "accountId" extra the field keeps its initial 0L.
        substitute.accountId = substitute.intent.getLongExtra("accountId", substitute.accountId)
        substitute.exchangeId = substitute.intent.getLongExtra("exchangeId", substitute.exchangeId)
        substitute.defaultEditDialogVisible = substitute.intent.getBooleanExtra(
            "defaultEditDialogVisible",
            substitute.defaultEditDialogVisible)
    }
}
