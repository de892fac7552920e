/*
 * Renders one compact service tile as a vertical stack: a 40dp icon box, then a centered title,
 * then the value, all sharing one opacity so a disabled tile fades as a whole.
 */
package com.meldevia.android.ui.membership

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.BlackGray
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.WhitePure

// Draws a service entry: an icon, a title and a value,
// with an optional lock badge and dimming when the service is disabled.
@Composable
internal fun ServiceItem(
    @DrawableRes iconRes: Int,
    title: String,
    value: String,
    lock: Boolean = false,
    enable: Boolean = true
) {
    // Alpha is applied to the whole column, so the icon, the badge and both texts dim together;
    // enable=false gives 0.3 opacity.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .alpha(if (enable) 1f else 0.3f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box matches the icon size and aligns to BottomEnd, so the 14dp badge, drawn after
        // the icon, sits over its lower-right corner.
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.BottomEnd) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )
            // The badge needs both flags, so lock=true with enable=false shows a dimmed tile with
            // no badge.
            if (lock && enable) {
                Image(
                    painter = painterResource(R.drawable.ic_service_lock),
                    contentDescription = "",
                    modifier = Modifier.size(14.dp)
                )
            }
        }
        // Filling the column width lets TextAlign.Center center each line of a wrapped title.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            textAlign = TextAlign.Center,
            style = CustomTheme.typography.s10_medium_l15.copy(color = BlackGray)
        )
        // The value is not width-filled and is centered by the column's horizontal alignment.
        Text(
            text = value,
            style = CustomTheme.typography.s12_bold_l20.copy(color = WhitePure)
        )
    }
}
