/*
 * Composable lambda that draws one full-width, centred settings row whose label colour and
 * background depend on its enabled and selected flags.
 */
package com.meldevia.android.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Only item.second is read, as the string resource id of the label.
 */
internal val settingItemLambda = @Composable { item: Pair<String, Int>, isSelected: Boolean, enableItem: Boolean, onClick: () -> Unit ->
    val animR1 = if (!enableItem)
        // The disabled check comes first, so a disabled row gets primary at 38% alpha even when
        // isSelected is true.
        CustomTheme.customColors.primary.copy(alpha = 0.38f)
    else if (isSelected)
        CustomTheme.customColors.primary.copy(alpha = 1f)
    else
        CustomTheme.customColors.second.copy(alpha = 1f)
    var modifier: Modifier = Modifier
    if (isSelected)
        // The background is added before the padding, so the grey fills the whole row, including
        // its 16 dp padding.
        modifier = modifier.background(CustomTheme.customColors.backgroundGray)
    Row(
        modifier
            .clickable(onClick = onClick, enabled = enableItem)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = item.second), style = CustomTheme.typography.s12_bold_l16.copy(color = animR1))
    }
}
