/*
 * Shows a read-only outlined field with the text of the selected item, and opens a dialog that
 * lists every item when the field is tapped. The open state lives only in this composable: tapping
 * the overlay sets it, choosing a row reports the index and item to the caller and then clears it,
 * and dismissing the dialog also clears it. Each row is drawn through drawItem, which by default
 * is LargeDropdownMenuItem; that item picks its colour from its enabled and selected flags. The
 * caller owns the selection and passes it back in as selectedIndex.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.meldevia.android.R
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Generic over the item type, so callers can pass any list and choose its label with
 * selectedItemToString. The dialog rows use drawItem, which by default shows item.toString()
 * rather than selectedItemToString.
 */
@Composable
fun <T> LargeDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    notSetLabel: String? = null,
    items: List<T>,
    selectedIndex: Int = -1,
    onItemSelected: (Int, T) -> Unit,
    selectedItemToString: (T) -> String = { it.toString() },
    leadingIcon: @Composable (() -> Unit)? = null,
    drawItem: @Composable (T, Boolean, Boolean, () -> Unit) -> Unit = { item, selected, enabled, onClick ->
        LargeDropdownMenuItem(
            text = item.toString(),
            selected = selected,
            enabled = enabled,
            onClick = onClick,
        )
    },
) {
    // This flag decides whether the dialog is in the composition. It is remembered here, so the
    // open state resets if this composable leaves the composition.
    val isOpen = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val context = LocalContext.current
    // Screen height in dp, used to cap the dialog at half of it
    val height = remember {
        with(density) { context.resources.displayMetrics.heightPixels.toDp() }
    }
    val openDialog = { isOpen.value = true }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // getOrNull turns the default -1, or any index past the end, into a blank field. For
        // example, selectedIndex 5 with three items shows "".
        val text = items.getOrNull(selectedIndex)?.let { selectedItemToString(it) } ?: ""
        // The start padding is 16dp without a leading icon and 0dp with one.
        var leadingPadding = 16.dp
        if (leadingIcon != null) {
            leadingPadding = 0.dp
        }
        MyOutlinedTextField(
            value = text,
            onValueChange = {  },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            textStyle = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
            leadingIcon = leadingIcon,
            trailingIcon = {
                val icon = if (isOpen.value) {
                    painterResource(id = R.drawable.ic_arrow_down)
                } else {
                    painterResource(id = R.drawable.ic_arrow_down)
                }
                Icon(
                    icon,
                    "",
                    tint = CustomTheme.customColors.second,
                )
            },
            contentPadding = PaddingValues(
                start = leadingPadding,
                top = 7.dp,
                end = 16.dp,
                bottom = 7.dp
            )
        )
        // A transparent Surface set to matchParentSize covers the whole read-only field, so a tap
        // anywhere on it opens the dialog. It is clipped to the field's rounded shape, and it
        // takes no clicks when enabled is false.
        Surface(
            modifier = Modifier
                .matchParentSize()
                .padding(top = 0.dp)
                .clip(CustomTheme.shapes.round_dp_6)
                .clickable(enabled = enabled, onClick = openDialog),
            color = Color.Transparent,
        ) {}
    }
    if (isOpen.value) {
        Dialog(
            onDismissRequest = { isOpen.value = false },
        ) {
            // The height is capped at half the screen height. On an 800dp-tall screen the list is
            // at most 400dp tall, and the LazyColumn scrolls any rows that do not fit.
            Surface(
                modifier = Modifier
                    .heightIn(max = height / 2),
                shape = RoundedCornerShape(10.dp),
                color = CustomTheme.customColors.backgroundHighlight
            ) {
                val scrollState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = scrollState
                ) {
                    // The optional not-set row is always drawn disabled with a no-op click. It
                    // therefore appears dimmed and cannot be picked.
                    if (notSetLabel != null) {
                        item {
                            LargeDropdownMenuItem(notSetLabel, false, false, onClick = {})
                        }
                    }
                    // Every row is passed enabled = true. Only the row whose index equals
                    // selectedIndex is marked selected.
                    itemsIndexed(items) { index, item ->
                        drawItem(
                            item,
                            index == selectedIndex,
                            true,
                        ) {
                            // The selection is reported before the dialog closes, so the caller
                            // receives the choice in the same click.
                            onItemSelected(index, item)
                            isOpen.value = false
                        }
                        // Dividers go only between rows. With three items, the rows at indices 0
                        // and 1 get a divider, and index 2, which is lastIndex, gets none.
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

@Composable
fun LargeDropdownMenuItem(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The disabled check comes first, so a disabled row that is also selected still uses the
    // dimmed colour at 0.38 alpha.
    val color = if (!enabled) {
        CustomTheme.customColors.second.copy(alpha = 0.38f)
    } else if (selected) {
        CustomTheme.customColors.primary.copy(alpha = 1f)
    } else {
        CustomTheme.customColors.second.copy(alpha = 1f)
    }
    // Providing LocalContentColor lets content inside this block take the chosen colour when
    // nothing else sets one, such as a Text whose style has no colour.
    CompositionLocalProvider(LocalContentColor provides color) {
        Box(
            modifier = Modifier
                .clickable(enabled = enabled, onClick = onClick)
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = text,
                style = CustomTheme.typography.s12_bold_l16
            )
        }
    }
}
