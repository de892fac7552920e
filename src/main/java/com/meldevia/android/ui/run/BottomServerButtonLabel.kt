/*
 * A composable row-content lambda that labels a server button with one of two string resources,
 * chosen by whether the server has a pending VIP order.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.theme.CustomTheme

class BottomServerButtonLabel(
    private val server: ServerStatus.Server
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A null pendingVipOrderId gives the plain server label, and any non-null id gives the
        // payment-status label, matching the branches in BottomServerBuyClick.
        val stringResId = when (server.pendingVipOrderId) {
            null -> R.string.server
            else -> R.string.check_payment_status
        }
        Text(
            text = stringResource(id = stringResId),
            style = CustomTheme.typography.s12_medium_l16
        )
    }
}
