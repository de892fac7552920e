/*
 * Draws one order shortcut as a column with an icon, which may carry a badge, above a label. Both
 * come from MyOrderItem resources. Only the shortcut at position 0 reads the unpaid count from
 * UnPaidOrder. Every other shortcut, and a null order, counts as zero and shows no badge.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BadgedBox
import androidx.compose.material.Badge
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.data.network.model.myself.UnPaidOrder
import com.meldevia.android.ui.theme.CustomTheme

/**
 * One order shortcut: its icon over its label. The first one (orders to check) carries the count of
 * unpaid orders when there are any.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MyOrderItemContent(index: Int, order: UnPaidOrder?, item: MyOrderItem) {
    Column(
        modifier = item.draw(Modifier.padding(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Worked example: at index 0, an unpaidCount of 3 gives 3 and a badge "3". At index 2 the
        // count is 0 whatever the order holds. A null order at index 0 also gives 0.
        val unpaidCount = if (index == 0) order?.unpaidCount ?: 0L else 0L
        // The badge is drawn only for counts above zero, so an empty badge never appears.
        BadgedBox(badge = { if (unpaidCount > 0L) Badge { Text(unpaidCount.toString()) } }) {
            // Color.Unspecified keeps the drawable's own colours instead of applying a single
            // tint.
            Icon(
                painter = painterResource(id = item.iconId),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(24.dp)
            )
        }
        Text(
            text = stringResource(id = item.text),
            modifier = Modifier.padding(top = 4.dp),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
        )
    }
}
