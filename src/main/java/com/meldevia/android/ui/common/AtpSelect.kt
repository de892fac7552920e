/*
 * A Compose selector that shows the current value in a bordered row with a down arrow; tapping the
 * row opens a dialog listing every item. Picking a different item passes it to onChange and closes
 * the dialog. The caller owns the value and must pass the new value back for the row to change;
 * only the open or closed state of the dialog is held here. The first overload renders through
 * caller-supplied slots. The second builds those slots from an icon slot and a text function, then
 * delegates to the first.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Rows are marked selected by == against value, so every list entry equal to value is highlighted.
 * When readonly is true, the border and arrow are left out and the row ignores taps, so the dialog
 * can never open.
 */
@Composable
fun <T : Any?> AtpSelect(
    value: T,
    items: List<T>,
    ItemSlot: @Composable (item: T, selected: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onChange: (value: T) -> Unit = {},
    ValueSlot: @Composable (item: T) -> Unit = { item ->
        item?.let {
            // The default value slot reuses ItemSlot with selected set to true. A null value draws
            // nothing, leaving an empty row that is still at least 32dp tall.
            ItemSlot(it, true)
        }
    },
    borderShape: Shape = CustomTheme.shapes.round_dp_6,
    readonly: Boolean = false,
) {
    // Set to true by tapping the row; set back to false by dismissing the dialog or by tapping any
    // row in it.
    var selecting by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val context = LocalContext.current
    // Screen height; the dialog is capped at half of it
    val height = remember {
        // Computed once and kept across recompositions: pixel height divided by density. For
        // example, 1920px at density 3 gives 640dp, which caps the dialog at 320dp.
        with(density) {
            context.resources.displayMetrics.heightPixels.toDp()
        }
    }
    // Modifier order matters here. Background and border use borderShape. The clip comes before
    // clickable so the ripple stays inside the shape. Padding comes after clickable so the padded
    // edges are still tappable.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp)
            .background(
                color = if (readonly) CustomTheme.customColors.inputBackground else CustomTheme.customColors.backgroundHighlight,
                shape = borderShape,
            )
            .then(
                if (readonly) Modifier else
                    Modifier.border(
                        width = 1.dp,
                        color = CustomTheme.customColors.second,
                        shape = borderShape,
                    )
            ).clip(borderShape)
            .clickable(enabled = !readonly) {
                selecting = true
            }
            .padding(start = 16.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // copy(alpha = 1f) forces full opacity whatever alpha the theme color carries.
        val color = if (readonly) {
            CustomTheme.customColors.second.copy(alpha = 1f)
        } else {
            CustomTheme.customColors.primary.copy(alpha = 1f)
        }
        // weight(1f) gives the value all the remaining width, which pushes the arrow to the row's
        // end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Slot content that uses the default content color picks up this readonly or editable
            // color.
            CompositionLocalProvider(LocalContentColor provides color) {
                ValueSlot(value)
            }
        }
        if (!readonly) {
            Spacer(modifier = Modifier.width(6.dp))
            Icon(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = "",tint = CustomTheme.customColors.second)
        }
    }

    // The dialog exists in composition only while selecting is true, and its list is rebuilt each
    // time it opens.
    if (selecting) {
        Dialog(onDismissRequest = {
            selecting = false
        }) {
            Surface(
                modifier = Modifier
                    .heightIn(min = 0.dp, max = height.div(2)),
                shape = RoundedCornerShape(10.dp),
                color = CustomTheme.customColors.backgroundHighlight
                ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = rememberLazyListState(),
                ) {
                    // Items are matched to value only by equality, not by index, so a value that
                    // is not in items marks no row.
                    itemsIndexed(items = items) { index, item ->
                        val selected = item == value
                        Row(
                            Modifier
                                .clickable {
                                    // Tapping the already selected row only closes the dialog, so
                                    // onChange fires only for a real change.
                                    if (!selected)
                                        onChange.invoke(item)
                                    selecting = false
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            ItemSlot(item, selected)
                        }
                        // Dividers go only between rows: with 3 items, indices 0 and 1 get one and
                        // index 2 does not.
                        if (index < items.lastIndex) {
                            Divider(
                                modifier = Modifier.padding(horizontal = 0.dp),
                                color = CustomTheme.customColors.split
                            )
                        }
                    }
                }
            }
        }

    }
}

/**
 * The default toText uses string interpolation, so a null list item shows as the text null. A null
 * value still shows nothing in the main row.
 */
@Composable
fun <T : Any?> AtpSelect(
    value: T,
    items: List<T>,
    modifier: Modifier = Modifier,
    onChange: (value: T) -> Unit = {},
    IconSlot: @Composable (item: T?) -> Unit = {},
    toText: (item: T) -> String = { "$it" },
    borderShape: Shape = CustomTheme.shapes.round_dp_6,
    readonly: Boolean = false,
) {
    // The selected row gets the input background and the others get the highlight background, with
    // full-width 16dp padding so the whole row is a tap target.
    val ItemSlot: @Composable (item: T, selected: Boolean) -> Unit = { item, selected ->
        val color = CustomTheme.customColors.primary.copy(alpha = 1f)
        CompositionLocalProvider(LocalContentColor provides color) {
            Row(
                Modifier
                    .background(
                        color = if (selected)
                            CustomTheme.customColors.inputBackground
                        else
                            CustomTheme.customColors.backgroundHighlight
                    )
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon comes first, and the text is indented 12dp from it even when the icon
                // slot draws nothing.
                IconSlot(item)
                AtpText(
                    text = toText(item),
                    modifier = Modifier.padding(start = 12.dp),
                    style = CustomTheme.typography.s12_bold_l16
                )
            }
        }
    }
    // The slot takes T? and skips drawing entirely for null.
    val ValueSlot: @Composable (item: T?) -> Unit = { item ->
        item?.let {
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconSlot(item)
                AtpText(
                    text = toText(item),
                    modifier = Modifier.padding(start = 12.dp),
                    style = CustomTheme.typography.s12_bold_l16
                )
            }
        }
    }
    // Both built slots replace the generic overload's defaults, so the shown value and the list
    // rows share the same icon and text rendering.
    AtpSelect(
        value, items,
        ItemSlot = ItemSlot,
        modifier = modifier,
        onChange = onChange,
        ValueSlot = ValueSlot,
        borderShape = borderShape,
        readonly = readonly
    )
}
