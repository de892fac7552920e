/*
 * Draws IP strings as borderless circular tags in the primary color on the slide background, each
 * with a copy button built from the exchange id, that IP and the caller's coroutine scope.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meldevia.android.ui.common.SimpleTags
import com.meldevia.android.ui.theme.CustomTheme

import kotlinx.coroutines.CoroutineScope

// Content of the whitelist FlowRow: one tag per whitelisted IP address.
@Composable
fun RowScope.WhitelistRowContent(
    ipList: List<String>?,
    exchangeId: Long?,
    scope: CoroutineScope
) {
    // A null list draws nothing, tags follow list order, and duplicate addresses each get their
    // own tag.
    ipList?.forEach { ip ->
        SimpleTags(
            text = ip,
            textStyle = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
            backgroundColor = CustomTheme.customColors.slideBackground,
            modifier = Modifier.padding(2.dp),
            shape = CircleShape,
            borderWidth = 0.dp,
            rightIcon = { WhitelistCopyButton(exchangeId, ip, scope) }
        )
    }
}
