/*
 * Shows a bottom-sheet dialog made of a close icon, a title, an optional header image that sticks
 * out above the sheet, and a content area that can scroll, with a snackbar host drawn over
 * everything. The overload that takes a String title wraps it in a themed Text and passes
 * everything to the overload that takes a composable title, which builds the whole layout. When
 * the dialog opens, a one-time effect sets up the dialog window so the sheet stays above the
 * software keyboard. Tapping the empty area above the sheet calls onClose only when clickOutClose
 * is true, while the close icon always calls onClose.
 */
package com.meldevia.android.ui.common

import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import com.meldevia.android.R
import com.meldevia.android.ui.base.LocalSnackbarHostState
import com.meldevia.android.ui.base.MySnackbar
import com.meldevia.android.ui.common.snackbar.MySnackbarHost
import com.meldevia.android.ui.theme.CustomTheme
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.holix.android.bottomsheetdialog.compose.NavigationBarProperties

/**
 * Turns a plain title string into a Text styled with the primary color and the bold 16 style, and
 * keeps the defaults of the main overload: no image, outside taps close the dialog, the sheet
 * starts expanded, and content scrolls.
 */
@Composable
internal fun BottomDialog(
    title: String = "",
    @DrawableRes drawableId: Int = 0,
    onClose: () -> Unit,
    clickOutClose: Boolean = true,
    behaviorProperties: BottomSheetBehaviorProperties = BottomSheetBehaviorProperties(
        state = BottomSheetBehaviorProperties.State.Expanded,
    ),
    scroll: Boolean = true,
    content: @Composable () -> Unit,
) = BottomDialog(
    title = {
        Text(
            text = title,
            color = CustomTheme.customColors.primary,
            style = CustomTheme.typography.s16_bold_l20,
        )
    },
    drawableId = drawableId,
    onClose = onClose,
    clickOutClose = clickOutClose,
    behaviorProperties = behaviorProperties,
    scroll = scroll,
    content = content,
)

/**
 * A drawableId of 0 means no header image. onClose is called by the library's dismiss request, by
 * the close icon, and by taps above the sheet when clickOutClose is true.
 */
@Composable
internal fun BottomDialog(
    title: @Composable () -> Unit,
    @DrawableRes drawableId: Int = 0,
    onClose: () -> Unit,
    clickOutClose: Boolean = true,
    behaviorProperties: BottomSheetBehaviorProperties = BottomSheetBehaviorProperties(
        state = BottomSheetBehaviorProperties.State.Expanded,
    ),
    scroll: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The bitmap only records whether an image was given. The image is drawn later through
    // painterResource with the same drawableId.
    val bitmap = if (drawableId != 0) {
        ImageBitmap.imageResource(id = drawableId)
    } else null
    // This state is unwrapped with !! for the snackbar host below, so a snackbar host state must
    // be provided higher in the composition.
    val state = LocalSnackbarHostState.current
    BottomSheetDialog(
        onDismissRequest = { onClose() },
        properties = BottomSheetDialogProperties(
            dismissOnClickOutside = clickOutClose,
            dismissWithAnimation = true,
            enableEdgeToEdge = true,
            navigationBarProperties = NavigationBarProperties(
                color = CustomTheme.customColors.backgroundHighlight,
                darkIcons = !CustomTheme.isInDarkTheme(),
            ),
            behaviorProperties = behaviorProperties,
        ),
    ) {
        val view = LocalView.current
        // The Unit key runs this block once each time the dialog content enters composition.
        LaunchedEffect(Unit) {
            try {
                // If the parent view is not a DialogWindowProvider, the cast throws, the empty
                // catch swallows it, and no keyboard handling is installed.
                val window = (view.parent as DialogWindowProvider).window
                // The dialog window draws behind the system bars, so the padding set below is what
                // lifts the content.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Keep the dialog content above the keyboard
                    window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                        val imeHeight =
                            insets.getInsets(WindowInsets.Type.ime()).bottom
                        // The keyboard inset measured from the screen bottom also covers the
                        // navigation bar, which is why the bar height is taken off below.
                        val bottomNavigationHeight =
                            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                        if (imeHeight > 0) {
                            // For example, a 900 px keyboard inset over a 120 px navigation bar
                            // gives 780 px of bottom padding.
                            v.setPadding(0, 0, 0, imeHeight - bottomNavigationHeight)
                        } else {
                            // With no keyboard showing, imeHeight is 0 here, so the padding goes
                            // back to zero.
                            v.setPadding(0, 0, 0, imeHeight)
                        }
                        // The insets are returned unconsumed, so child views still receive them.
                        insets
                    }
                } else {
                    // Before API 30, the window's resize soft-input mode moves the content above
                    // the keyboard instead.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }catch (e:Exception){
            }
        }
        // This Box stacks the sheet column and the snackbar host, so the host can be aligned to
        // the top over the sheet.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This empty column takes all height left over above the sheet and serves only as
                // the tap target for closing from outside.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickableNoRipple {
                            if (clickOutClose) {
                                onClose()
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                }
                // This Box lets the header image overlap the top of the sheet column.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // With an image, the sheet starts 90 dp down, so the top 90 dp of the 180 dp
                    // image sit above the rounded sheet.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = if (bitmap == null) 0.dp else {
                                    90.dp
                                }
                            )
                            .background(
                                color = CustomTheme.customColors.backgroundHighlight,
                                shape = RoundedCornerShape(
                                    topStart = 10.dp,
                                    topEnd = 10.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 0.dp
                                )
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The close row takes 11 dp of top padding plus the 24 dp icon, which is
                        // 35 dp of sheet height.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 11.dp, top = 11.dp, end = 11.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The close icon calls onClose whatever clickOutClose is set to.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(24.dp)
                                    .clickable {
                                        onClose()
                                    },
                                tint = CustomTheme.customColors.light,
                            )
                        }
                        if (bitmap != null) {
                            // The spacer is 90 - 24 - 11 = 55 dp. Added to the 35 dp close row,
                            // this makes 90 dp, so the title starts just below the 90 dp of image
                            // that overlaps the sheet (90 + 90 = 180).
                            Spacer(
                                modifier = Modifier.height(
                                    90.dp - 24.dp - 11.dp,
                                )
                            )
                        }
                        title()
                        // When scroll is false the content is not scrollable, so tall content is
                        // clipped unless the caller scrolls it.
                        Column(
                            modifier = if (scroll) Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()) else
                                Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            content()
                        }
                    }
                    // This is drawn after the sheet column in the same Box, so the image lies on
                    // top of the sheet's rounded top edge.
                    if (bitmap != null) {
                        Box(
                            modifier = Modifier
                                .align(alignment = Alignment.TopCenter),
                        ) {
                            // The image is fixed at 220 by 180 dp, centered horizontally at the
                            // top of the Box.
                            Image(
                                painter = painterResource(id = drawableId),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(
                                        width = 220.dp,
                                        height = 180.dp,
                                    ),
                            )
                        }
                    }
                }
            }
            // The host is the last child and has the largest possible zIndex, so snackbars show
            // above the sheet and the header image.
            MySnackbarHost(
                hostState = state!!,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(Float.MAX_VALUE),
            ) {
                MySnackbar(it)
            }
        }
    }
}
