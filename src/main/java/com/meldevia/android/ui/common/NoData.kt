/*
 * Two composable empty-state placeholders, each showing a theme-dependent illustration above a
 * caption in a column that is arranged from the top and centred horizontally. The same string
 * serves as the image's content description and as the visible caption, so the two always match.
 * NoData lets callers replace that string, while NoCollect always uses its own string resource.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * 无数据
 */
@Composable
fun NoData(
    modifier: Modifier = Modifier,
    description: String = stringResource(R.string.ui_common_no_data)
) {
    // withTheme receives one drawable for the light variant and one for the dark variant.
    val painter = withTheme(
        light = { painterResource(R.drawable.ic_no_data_light) },
        dark = { painterResource(R.drawable.ic_no_data_dark) },
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A custom description also changes what accessibility services read for the image.
        Image(painter = painter, contentDescription = description)
        Text(
            text = description,
            style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.second),
            modifier = Modifier.padding(top = 24.dp)
        )
    }
}

/**
 * 未收藏
 */
@Composable
fun NoCollect(
    modifier: Modifier = Modifier
) {
    val painter = withTheme(
        light = { painterResource(R.drawable.ic_no_collection_light) },
        dark = { painterResource(R.drawable.ic_no_collection_dark) },
    )
    // Unlike NoData, this caption cannot be overridden by the caller.
    val description = stringResource(R.string.ui_common_no_collect)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painter, contentDescription = description)
        Text(
            text = description,
            style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.second),
            modifier = Modifier.padding(top = 24.dp)
        )
    }
}
