/*
 * Draws the load-failure placeholder: a centred picture that calls onShowError when tapped, and a
 * retry text that calls onRetry.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.meldevia.android.util.getRes

/**
 * Shown in the running tab when the server list failed to load: the picture shows the error,
 * the text below retries.
 */
@Composable
fun FailureLayout(onShowError: () -> Unit, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable id comes from getRes, given a light and a dark variant. The null
        // contentDescription makes accessibility services treat the picture as decorative.
        Image(
            painter = painterResource(id = getRes(R.drawable.ic_no_data_light, R.drawable.ic_no_data_dark)),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onShowError)
        )
        // The padding comes before clickable, so the 23dp gap above the text is not part of the
        // tap area.
        Text(
            text = stringResource(id = R.string.reopen_page),
            modifier = Modifier
                .padding(top = 23.dp)
                .clickable(onClick = onRetry),
            style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.second)
        )
    }
}
