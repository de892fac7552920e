/*
 * Stateless formatters that turn doubles into display strings for percentages, signed dollar
 * amounts, comma-grouped numbers, back-test month counts and zero-padded indices. Each call builds
 * a fresh DecimalFormat or NumberFormat, so calls share no state. Most methods default to FLOOR
 * rounding, and several add a leading plus for values of zero or more. Methods built on
 * DecimalFormat("0.00") take their symbols from the default locale, while the NumberFormat ones
 * use fixed Locale.US separators.
 */
package com.meldevia.android.util.format

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object DoubleUtils {

    fun Double.setScale(scale: Int): Double {
        return setScale(scale, RoundingMode.HALF_UP)
    }

    fun Double.setScale(
        scale: Int,
        mode: RoundingMode,
    ): Double {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 at scale 2
        // with HALF_UP becomes 2.68.
        return BigDecimal.valueOf(this).setScale(scale, mode).toDouble()
    }

    fun formatPercent(value: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        // The input is a fraction, and FLOOR rounds toward negative infinity: 0.12349 gives
        // "12.34%" and -0.12341 gives "-12.35%".
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(value * 100) + "%"
    }

    fun formatPercentNo100(value: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        // The input is already in percent units, so 12.349 gives "12.34%".
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(value) + "%"
    }

    fun formatPercentWithPlus(value: Double, mode: RoundingMode = RoundingMode.FLOOR): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = mode
        val r = decimalFormat.format(value * 100) + "%"
        // Zero counts as non-negative and gets "+0.00%"; negatives keep the formatter's own minus.
        return if (value >= 0) {
            "+$r"
        } else {
            r
        }
    }

    fun formatPercentWithComma(value: Double, precision: Int = 2,  mode: RoundingMode = RoundingMode.FLOOR): String {
        val decimalFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        decimalFormat.roundingMode = mode
        // Output has at most precision fraction digits, with trailing zeros dropped: 0.5 gives
        // "50%" and 0.123456 gives "12.34%".
        decimalFormat.maximumFractionDigits = precision
        decimalFormat.minimumFractionDigits = 0
        return decimalFormat.format(value * 100) + "%"
    }

    fun formatPercentWithPlusAndComma(value: Double, precision: Int = 2, mode: RoundingMode = RoundingMode.FLOOR): String {
        val decimalFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        decimalFormat.roundingMode = mode
        decimalFormat.maximumFractionDigits = precision
        decimalFormat.minimumFractionDigits = 0
        val r =  decimalFormat.format(value * 100) + "%"
        return if (value >= 0) {
            "+$r"
        } else {
            r
        }
    }

    fun formatPercentWithPlusNo100(value: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        val r = decimalFormat.format(value) + "%"
        return if (value >= 0) {
            "+$r"
        } else {
            r
        }
    }

    fun formatPercentWithPlusAndReduceNo100(value: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        val r = decimalFormat.format(value) + "%"
        return if (value >= 0) {
            "+$r"
        } else {
            r
        }
    }

    fun formatWithDollar(value: Double): String {
        return formatWithDollar(value, RoundingMode.FLOOR)
    }

    fun formatWithDollar(value: Double, mode: RoundingMode): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = mode
        // The sign goes before the dollar sign, so the formatter's minus is removed by keeping
        // only the text after it: -3.456 floors to "-3.46" and returns "-$3.46".
        val flag = if (value >= 0) "+$" else "-$"
        val r = decimalFormat.format(value)
        return flag + if (value >= 0) {
            r
        } else {
            r.split("-")[1]
        }
    }

    fun formatWithDollarPlusAndComma(value: Double, precision: Int = 2, mode: RoundingMode = RoundingMode.FLOOR): String {
        val decimalFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        decimalFormat.roundingMode = mode
        decimalFormat.maximumFractionDigits = precision
        decimalFormat.minimumFractionDigits = 0
        val flag = if (value >= 0) "+$" else "-$"
        val r =  decimalFormat.format(value)
        return flag + if (value >= 0) {
            r
        } else {
            // The same sign handling runs on grouped output: -1234.5 formats as "-1,234.5" and
            // returns "-$1,234.5".
            r.split("-")[1]
        }
    }

    fun formatWithDollarNoPrefix(value: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        // There is no sign logic here, so a negative value keeps its minus after the dollar sign,
        // as in "$-1.00".
        return "$" + decimalFormat.format(value)
    }

    fun formatWithPlusAndReduce(value: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        // This uses the same sign split as formatWithDollar but adds no currency symbol: -2.5
        // gives "-2.50".
        val flag = if (value >= 0) "+" else "-"
        val r = decimalFormat.format(value)
        return flag + if (value >= 0) {
            r
        } else {
            r.split("-")[1]
        }
    }

    // Whole 30-day months, counting half a month or more as one more
    fun formatBackTestPeriod(value: Long): String {
        // Milliseconds become whole days by integer division. For 45 days the month count is 1
        // with a remainder of 15; that reaches the half mark, so the result is "2". For 44 days
        // the result is "1".
        val rs = value / 1000 / 3600 / 24
        val mNum = 30
        val r: Long = rs / mNum
        var modulus = rs % mNum
        if (modulus >= mNum / 2) {
            modulus = 1
        } else {
            modulus = 0
        }
        return (r + modulus).toString()
    }

    fun formatCurrency(value: Double): String {
        // This uses the exact binary value, rounds to 8 places, strips trailing zeros and avoids
        // exponent notation: 0.1 gives "0.1" and 1000.0 gives "1000".
        return BigDecimal(value).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros()
            .toPlainString()
    }

    fun formatWithComma(value: Number, precision: Int = 2): String {
        return formatWithComma(value, precision, RoundingMode.FLOOR)
    }

    fun formatWithComma(value: Number, precision: Int = 2, mode: RoundingMode = RoundingMode.FLOOR): String {
        val decimalFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        decimalFormat.roundingMode = mode
        // Locale.US supplies grouping commas and a period as the decimal mark: 1234.567 gives
        // "1,234.56".
        decimalFormat.maximumFractionDigits = precision
        decimalFormat.minimumFractionDigits = 0
        return decimalFormat.format(value)
    }

    fun formatServerCard(index: Int): String {
        // The index is padded to at least three digits: 7 gives "007" and 1234 stays "1234".
        val decimalFormat: NumberFormat = DecimalFormat("000")
        return decimalFormat.format(index)
    }

}
