/*
 * Shows a copy button for the given text only when the exchange id is 9 or 11.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@Composable
fun WhitelistCopyButton(exchangeId: Long?, text: String, scope: CoroutineScope) {
    if (exchangeId == 9L || exchangeId == 11L) {
        CopyBtn(text, scope)
    }
}
