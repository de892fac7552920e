/*
 * Holds a private lambda that takes an ExchangeAccount and ignores it.
 */
package com.meldevia.android.ui.exchange

import com.meldevia.android.data.network.model.exchanges.ExchangeAccount

private val ExchangeControlAccountCallback4 = { _: ExchangeAccount -> }
