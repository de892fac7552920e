/*
 * Draws the email drawable as an icon tinted with the theme's light color, so its color follows
 * the active custom theme, as the lock icon's does.
 */
package com.meldevia.android.ui.login

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun EmailIcon() {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_email
        ),
        contentDescription = "",
        modifier = Modifier
            .size(24.dp),
        tint = CustomTheme.customColors.light,
    )
}
