/*
 * Holds reusable dashboard composables: a swipe-refresh indicator, a strategy label and a tab
 * divider.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator
import com.meldevia.android.ui.theme.CustomTheme

import androidx.compose.material.TabRowDefaults
import androidx.compose.foundation.layout.PaddingValues

/**
 * The indicator is padded 10dp on the start, end and bottom, but 50dp on top.
 */
internal val lambda1: @Composable () -> Unit = {
    DefaultSwipeRefreshIndicator(indicatorPadding = PaddingValues(10.dp, 50.dp, 10.dp, 10.dp))
}
/**
 * Its receiver is RowScope, so this label can only be invoked as content inside a Row scope.
 */
internal val lambda2: @Composable RowScope.() -> Unit = { AtpText(stringResource(R.string.choose_strategy), style = CustomTheme.typography.s12_medium_l16) }
internal val lambda3: @Composable () -> Unit = { TabRowDefaults.Divider(thickness = 1.dp, color = CustomTheme.customColors.slideBackground) }
