/*
 * Draws a bottom-nav label on one centered line that may be wider than the slot it is given.
 */
package com.meldevia.android.ui.main

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meldevia.android.ui.main.compose.BottomNavData

/**
 * label 文本
 */
@Composable
internal fun DashboardItemLabel(
    activity: MainActivity,
    item: BottomNavData
) {
    BoxWithConstraints(propagateMinConstraints = false) {
        // wrapContentWidth(unbounded = true) lets the child exceed the incoming max width.
        // requiredWidth then forces it to the slot width plus 24dp, spilling 12dp past each side;
        // an 80dp slot gives a 104dp label.
        val modifier = Modifier
            .wrapContentWidth(unbounded = true)
            .requiredWidth(width = maxWidth + 24.dp)
        // With wrapping off and one line, text still too long for the widened box ends in an
        // ellipsis.
        Text(
            text = activity.getString(item.title),
            modifier = modifier,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
