/*
 * Formats nullable ExchangeAccount amounts as display strings and counts the days left until
 * expiry. Every formatter returns an empty string for a null amount, so callers can bind the
 * result directly.
 */
package com.meldevia.android.data.network.model.exchanges

import com.meldevia.android.util.format.DoubleUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * BTC后面接B
 */
fun ExchangeAccount.getBtcTotalWorthWithB(): String {
    if (btcTotalWorth == null) {
        return ""
    }
    // The value has a fixed eight decimals with HALF_UP rounding, and toPlainString avoids
    // exponent notation: 0.00001 gives ₿0.00001000.
    return "\u20BF" + BigDecimal.valueOf(btcTotalWorth)
        .setScale(8, RoundingMode.HALF_UP)
        .toPlainString()
}

/**
 * 加号、减号、BTC后面接B
 */
fun ExchangeAccount.getBtcChg24HWithBAndPlus(): String {
    if (btcChg24H == null) {
        return ""
    }
    val bigDecimal = BigDecimal.valueOf(btcChg24H)
        .setScale(8, RoundingMode.HALF_UP)
    return if (bigDecimal >= BigDecimal.ZERO) {
        "\u002B\u20BF" + bigDecimal.toPlainString()
    } else {
        "-\u20BF" + bigDecimal.toPlainString()
            .split("-")[1]
    }
}

/**
 * 美元符号在前、千分位
 */
fun ExchangeAccount.getUsdtTotalWorthWithDollar(): String {
    if (usdtTotalWorth == null) {
        return ""
    }
    return "\u0024${DoubleUtils.formatWithComma(usdtTotalWorth, 2, RoundingMode.HALF_UP)}"
}

/**
 * 美元符号在前、千分位、加号
 */
fun ExchangeAccount.getUsdtChg24HWithDollarAndPlus(): String {
    if (usdtChg24H == null) {
        return ""
    }
    val res = DoubleUtils.formatWithComma(usdtChg24H, 2, RoundingMode.HALF_UP)
    return if (usdtChg24H >= 0) {
        "\u002B\u0024$res"
    } else {
        "-\u0024${res.split("-")[1]}"
    }
}

/**
 * 剩余有效天数
 */
fun ExchangeAccount.validDays(): Long {
    // Null and -1 both yield 0 days.
    if (expireTime == null || expireTime == -1L) {
        return 0
    }
    // Long division truncates, and the +1 below counts any partial day as a whole one: 2.5 days
    // left gives 2, which is returned as 3.
    val diffDay = (expireTime - System.currentTimeMillis()) / TimeUnit.DAYS.toMillis(1)
    if (diffDay < 0) {
        return 0
    }
    return diffDay + 1
}
