/*
 * Copies the "bundle" Parcelable extra from the activity's intent into WebViewActivity.bundle,
 * after fetching ARouter's SerializationService. A missing extra leaves the field's existing value
 * in place.
 */
package com.meldevia.android.ui.webview

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the routed "bundle" extra into [WebViewActivity].
 */
open class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a WebViewActivity makes this cast throw ClassCastException.
        val substitute = target as WebViewActivity
        substitute.intent.getParcelableExtra<Bundle>("bundle")?.let { substitute.bundle = it }
    }
}
