/*
 * Wraps a LazyColumn in a Box clipped to the given shape and lays a thin gradient shadow over its
 * top and bottom edges. Each shadow is shown from the list state's scroll flags, so an edge
 * darkens only while more content lies past it. The shadow color comes from withTheme, which picks
 * between gray and blackPure.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.blackPure
import com.meldevia.android.ui.theme.gray

@Composable
fun AtpLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    shape: Shape = RectangleShape,
    content: LazyListScope.() -> Unit,
) {

    // Reading these flags during composition makes this function recompose when the list reaches
    // or leaves an end, which updates the shadows.
    val canScrollForward = state.canScrollForward
    val canScrollBackward = state.canScrollBackward

    val ambientColor = withTheme(
        { gray },
        { blackPure }
    )

    // The clip sits on the Box, so the list and both shadows are cut to the shape; the caller's
    // modifier goes only to the LazyColumn, so its size rules set the Box's size.
    Box(Modifier.clip(shape)) {
        LazyColumn(
            modifier = modifier,
            state = state,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            content = content
        )

        // Edge shadows indicate that the list can still scroll in that direction.
        Shadow(
            show = canScrollBackward,
            modifier = Modifier.align(Alignment.TopCenter),
            ambientColor = ambientColor
        )

        // The gradient in Shadow is darkest at its top, so rotating by 180 degrees puts the
        // darkest stop against the bottom edge.
        Shadow(
            show = canScrollForward,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .rotate(180f),
            ambientColor = ambientColor
        )
    }
}

/**
 * When show is false every stop is transparent, so the strip stays laid out at the same size but
 * draws nothing.
 */
@Composable
private fun Shadow(
    show: Boolean,
    modifier: Modifier = Modifier,
    ambientColor: Color = DefaultShadowColor,
) {
    // Alpha falls from 0.6 at the edge to 0.3 at 10%, 0.2 at 30%, and 0 at the far side of the 6dp
    // strip.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(6.dp)
        .background(
            brush = Brush.verticalGradient(
                0f to if (show) ambientColor.copy(alpha = 0.6f) else Color.Transparent,
                0.1f to if (show) ambientColor.copy(alpha = 0.3f) else Color.Transparent,
                0.3f to if (show) ambientColor.copy(alpha = 0.2f) else Color.Transparent,
                1f to Color.Transparent
            )
        )
    )
}
