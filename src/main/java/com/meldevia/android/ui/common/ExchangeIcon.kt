/*
 * Chooses between two drawables from an exchange id and draws the result at a fixed 20 dp, with no
 * content description.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R

/**
 * The logo of the exchange with this id (screens name it exchangeId, exchange or iconId): the
 * Kraken ones (ids 9 to 11, as the connect dialog tells them apart) or Binance.
 */
@Composable
fun ExchangeIcon(
    exchangeId: Number? = null,
    modifier: Modifier = Modifier,
    exchange: Number? = null,
    iconId: Number? = null
) {
    // The first non-null of the three ids wins and becomes a Long, so any Number type can be
    // checked against the range: exchange = 10 gives Kraken, while an id of 3 or no id at all
    // gives Binance.
    val id = (exchangeId ?: exchange ?: iconId)?.toLong()
    Image(
        painter = painterResource(
            if (id != null && id in 9L..11L) R.drawable.ic_exchange_kraken else R.drawable.ic_exchange_binance
        ),
        contentDescription = null,
        modifier = modifier.size(20.dp)
    )
}
