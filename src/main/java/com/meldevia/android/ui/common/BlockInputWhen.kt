package com.meldevia.android.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * For content hidden with alpha 0: consumes every pointer event before its buttons see it, so
 * hidden content does not act.
 */
fun Modifier.blockInputWhen(hidden: Boolean) = if (!hidden) this else pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
    }
}
