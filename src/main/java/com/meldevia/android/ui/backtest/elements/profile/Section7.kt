/*
 * Lays out a nullable list of ParamTag values as a two-column grid of bordered, centered labels.
 * Section7 splits the list into pairs and gives each pair a row of two equal-weight cells, while
 * Display draws one tag inside the tag modifier.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun Section7(
    paramTags: List<ParamTag>?,
) {
    // A null list draws nothing. With an odd count the last row holds one tag: for three tags the
    // rows are [a, b] and [c], and c's empty neighbour cell still takes half the width.
    paramTags?.chunked(2)?.forEachIndexed { i, chunked ->
        if (i != 0) Spacer(Modifier.height(8.dp))
        Row {
            Row(Modifier.weight(1f)) { chunked.getOrNull(0)?.let { Display(it, Modifier.fillMaxWidth()) } }
            Spacer(Modifier.width(10.dp))
            Row(Modifier.weight(1f)) { chunked.getOrNull(1)?.let { Display(it, Modifier.fillMaxWidth()) } }
        }
    }
}

private fun Modifier.tag(): Modifier {
    // composed lets the border read CustomTheme colours and shapes when the modifier is applied;
    // the padding after border keeps the text 4dp inside the outline.
    return composed {
        border(
            width = 1.dp,
            color = CustomTheme.customColors.highlight,
            shape = CustomTheme.shapes.round_dp_6
        ).padding(4.dp)
    }
}

@Composable
private fun Display(
    t: ParamTag,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier.tag(),
) {
    // A null value renders empty text, but the bordered cell is still drawn.
    AtpText(
        t.value ?: "",
        modifier = Modifier.fillMaxWidth(),
        style = CustomTheme.typography.s12_medium_l20.copy(
            color = CustomTheme.customColors.highlight,
            textAlign = TextAlign.Center
        )
    )
}
