/*
 * Shows a full-width example image of an exchange's API permission settings, chosen by exchange
 * id. CorrectAPIExampleImg asks getImgId for a drawable; getImgId returns either a single drawable
 * or the result of getRes on a light and dark pair.
 */
package com.meldevia.android.ui.common.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpLazyColumn
import com.meldevia.android.util.getRes

/**
 * A single-item lazy column inside a fill-max-size area lets a tall image scroll. A null id still
 * gets an image through the default branch.
 */
@Composable
fun CorrectAPIExampleImg(exchangeId: Long?) {
    AtpLazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            Image(
                painter = painterResource(getImgId(exchangeId)),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

// Picks the API permission example image for the given exchange id
fun getImgId(exchangeId: Long?): Int {
    // Ids 1, 4, 5 and 6 and every other id, null included, get the light/dark pair. 10 and 9 or 11
    // get single drawables with no theme pair; for example, id 7 falls to else.
    return when (exchangeId) {
        1L, 4L, 5L, 6L -> {
            getRes(
                R.drawable.ic_binance_api_permission_light,
                R.drawable.ic_binance_api_permission_dark
            )
        }

        10L -> R.drawable.ic_kraken_spot_api_permission
        9L, 11L -> R.drawable.ic_kraken_future_api_permission
        else -> {
            getRes(
                R.drawable.ic_binance_api_permission_light,
                R.drawable.ic_binance_api_permission_dark
            )
        }
    }
}
