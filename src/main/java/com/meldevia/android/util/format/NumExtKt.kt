/*
 * Shorthand extensions that configure an N for common displays, with a fixed rounding direction
 * per group. Spend amounts round up, held amounts round down, profit dollars and ratios round half
 * up, and currency amounts round down to eight places. The With100 variants multiply a fraction by
 * 100 first.
 */
@file:JvmName("NumExtKt")

package com.meldevia.android.util.format

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.toStar(): String {
    // Trailing zeros are stripped without exponent notation: 1.50 gives "1.5" and 1.0E-7 gives
    // "0.0000001".
    return BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
}

fun BigDecimal.upMoney2(): BigDecimal {
    // UP rounds away from zero: 1.001 becomes 1.01 and -1.001 becomes -1.01.
    return this.setScale(2, RoundingMode.UP)
}

fun Double.upMoney2(): BigDecimal {
    return BigDecimal.valueOf(this).upMoney2()
}

fun String.dollarPrefix() = "$" + this

fun Number.spendDollarUp() = n().dollarPre().strUp(2)
fun Number.spendDollarCommasUp() = n().dollarPre().commas().strUp(2)
fun Number.spendDollarWithPlusUp() = n().dollarPre().plusPre().strUp(2)

fun Number.haveDollarDown() = n().dollarPre().strDown(2)
fun Number.haveDollarCommasDown() = n().dollarPre().commas().strDown(2)
fun Number.haveDollarWithPlusDown() = n().dollarPre().plusPre().strDown(2)

fun Number.profitRatioRound() = n().percentSuffix().strRound(2)
fun Number.profitRatioWithPlusRound() = n().percentSuffix().plusPre().strRound(2)
fun Number.profitRatioWith100Round() = N(toDouble() * 100).percentSuffix().strRound(2)
fun Number.profitRatioWithPlus100Round() = N(toDouble() * 100).percentSuffix().plusPre().strRound(2)


fun Number.profitDollarRound() = n().dollarPre().strRound(2)
fun Number.profitDollarWithPlusRound() = n().dollarPre().plusPre().strRound(2)
fun Number.profitDollarCommasRound() = n().dollarPre().commas().strRound(2)


/**
 * The result has up to eight decimals with trailing zeros dropped, so 0.5 gives "0.5".
 */
fun Number.profitCurrencyDown() = n().stripZero().strDown(8)
fun Number.profitCurrencyCommasDown() = n().commas().stripZero().strDown(8)
fun Number.profitCurrencyWithPlusDown() = n().plusPre().stripZero().strDown(8)

fun Number.n() = N(this)
