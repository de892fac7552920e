/*
 * Fills the whole drawing area with a left-to-right gradient from ProLight to Gold; as a stateless
 * object, it rebuilds the brush on every draw call.
 */
package com.meldevia.android.ui.server

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.meldevia.android.ui.theme.Gold
import com.meldevia.android.ui.theme.ProLight

internal object PurchaseBottomGradientDraw : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        // 底部渐变
        drawBehind.drawRect(
            Brush.horizontalGradient(
                listOf(ProLight, Gold)
            )
        )
    }
}
