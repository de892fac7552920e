/*
 * Copies the serverName long extra from a PurchaseServerActivity's launching intent into that
 * activity's serverName field, and fetches ARouter's SerializationService.
 */
package com.meldevia.android.ui.server

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter-autowired注入类
 */
class `PurchaseServerActivity$$ARouter$$Autowired` : ISyringe {

    private lateinit var serializationService: SerializationService

    override fun inject(target: Any) {
        // SerializationService服务注入
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any other target; when the extra is absent, the
        // field keeps its current value (0 by default).
        with(target as PurchaseServerActivity) {
            serverName = intent.getLongExtra("serverName", serverName)
        }
    }
}
