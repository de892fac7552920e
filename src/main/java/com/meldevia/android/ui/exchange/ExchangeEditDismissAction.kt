/*
 * Holds a private lambda that takes no arguments and does nothing.
 */
package com.meldevia.android.ui.exchange

private val ExchangeEditDismissAction = {}
