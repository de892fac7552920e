/*
 * Fluent, mutable number formatter. Each flag setter switches an option on the same instance and
 * returns it, and flags are never reset, so they persist across calls. str renders the number with
 * Locale.US rules and then applies the options in a fixed order. Because the dollar and bitcoin
 * prefixes go on before the plus sign, a positive value gives "+$1.50" and a negative one gives
 * "$-1.50".
 */
package com.meldevia.android.util.format

import com.meldevia.android.ui.theme.lightGreen
import com.meldevia.android.ui.theme.red
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class N(private val number: Number) {
    private var plusPre = false
    private var percentSuffix = false
    private var dollarPre = false
    private var commas = false
    private var btcPre = false
    private var stripZero = false

    fun dollarPre(): N {
        this.dollarPre = true
        return this
    }

    fun btcPre(): N {
        this.btcPre = true
        return this
    }

    fun plusPre(): N {
        this.plusPre = true
        return this
    }

    fun percentSuffix(): N {
        this.percentSuffix = true
        return this
    }

    fun commas(): N {
        this.commas = true
        return this
    }

    fun stripZero(): N {
        this.stripZero = true
        return this
    }

    fun positive(): Boolean = number.toDouble() >= 0

    /**
     * Zero counts as positive, so it gets lightGreen and, in str, a plus sign.
     */
    fun color() = if (positive()) lightGreen else red

    fun strDown(scale: Int) = str(scale, RoundingMode.DOWN)

    fun strUp(scale: Int) = str(scale, RoundingMode.UP)

    fun strRound(scale: Int) = str(scale, RoundingMode.HALF_UP)

    fun str(scale: Int, roundingMode: RoundingMode): String {
        val value = number.toDouble()
        val bigDecimal = BigDecimal.valueOf(value)
        val decimalFormat = NumberFormat.getNumberInstance(Locale.US)
        decimalFormat.roundingMode = roundingMode
        decimalFormat.maximumFractionDigits = scale
        decimalFormat.isGroupingUsed = commas
        // Without stripZero the output is padded to scale digits, so 1.5 at scale 2 gives "1.50";
        // with stripZero it gives "1.5".
        decimalFormat.minimumFractionDigits = if (stripZero) 0 else scale
        var format = decimalFormat.format(bigDecimal)

        if (dollarPre) {
            format = format.dollarPrefix()
        }

        if (btcPre) {
            format = "\u20BF${format}"
        }

        if (plusPre && positive()) {
            format = "+${format}"
        }

        if (percentSuffix) {
            format = "${format}%"
        }

        return format
    }
}
