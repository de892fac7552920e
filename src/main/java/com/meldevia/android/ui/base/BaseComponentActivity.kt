package com.meldevia.android.ui.base

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.snackbar.MySnackbarData
import com.meldevia.android.ui.common.snackbar.MySnackbarDefaults
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.common.snackbar.MySnackbarType
import com.meldevia.android.ui.common.snackbar.Snackbar
import com.meldevia.android.ui.theme.COLOR_INFO
import com.meldevia.android.ui.theme.COLOR_WARN
import com.meldevia.android.ui.theme.CustomTheme
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Null by default, so reading this outside a provider yields null rather than throwing. Being
 * static, changing the provided value recomposes everything below the provider.
 */
val LocalSnackbarHostState = staticCompositionLocalOf<MySnackbarHostState?> { null }
val LocalSystemUiController = staticCompositionLocalOf<SystemUiController?> { null }


@Composable
fun MySnackbar(
    snackbarData: MySnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = MySnackbarDefaults.backgroundColor,
    contentColor: Color = MaterialTheme.colors.surface,
    actionColor: Color = MySnackbarDefaults.primaryActionColor,
    elevation: Dp = 6.dp
) {
    // Copied into a local so the smart cast to non-null holds inside the lambda below.
    val actionLabel = snackbarData.actionLabel
    val actionComposable: (@Composable () -> Unit)? = if (actionLabel != null) {
        @Composable {
            TextButton(
                onClick = { snackbarData.performAction() },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = actionColor
                ),
                content = {
                    Text(
                        text = actionLabel,
                        style = CustomTheme.typography.s12_medium_l15
                    )
                }
            )
        }
    } else {
        null
    }

    Snackbar(
        modifier = modifier.padding(12.dp),
        action = actionComposable,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        // The background follows the snackbar type rather than the backgroundColor parameter
        backgroundColor = if (snackbarData.type == MySnackbarType.WARN) COLOR_WARN else COLOR_INFO,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Only SUCCESS and WARN get an icon; any other type shows text alone, still indented
            // by the text's 8dp start padding.
            when (snackbarData.type) {
                MySnackbarType.SUCCESS -> {
                    // Unspecified tint keeps the drawable's own colors instead of contentColor.
                    Icon(
                        painterResource(id = R.drawable.ic_notice_success),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                MySnackbarType.WARN -> {
                    Icon(
                        painterResource(id = R.drawable.ic_notice_warn),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                else -> {

                }
            }
            // Messages longer than two lines are cut off with an ellipsis.
            Text(
                text = snackbarData.message.message,
                modifier = Modifier.padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomTheme.typography.s12_medium_l15
            )
        }
    }
}

/**
 * Receiver is nullable so callers can pass LocalSystemUiController.current directly; when it is
 * null nothing happens and darkIcon is never invoked. The inner call resolves to the controller's
 * own member function, not back to this extension.
 */
fun SystemUiController?.setStatusBarColor(darkIcon: () -> Boolean) {
    this?.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = darkIcon()
    )
}
