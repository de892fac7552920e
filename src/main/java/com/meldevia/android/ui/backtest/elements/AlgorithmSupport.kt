/*
 * Draws a full-width row with an icon and a label of up to two lines at the start, and a tip
 * control at the end, all centered vertically. The left group takes the spare width, so the tip
 * keeps its own size.
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.AtpTip
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun AlgorithmSupport() {

    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives this group all the width the tip does not use, so a long label wraps
        // within two lines instead of pushing the tip out of the row.
        Row(modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_bt_algorithm_support),
                tint = CustomTheme.customColors.light,
                contentDescription = "")
            // The label starts 10 dp after the icon.
            AtpText(text = stringResource(id = R.string.bt_algorithm_support),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                modifier = Modifier.padding(start = 10.dp),
                maxLines = 2
            )
        }

        AtpTip(R.string.bt_algorithm_support_tip)
    }

}
