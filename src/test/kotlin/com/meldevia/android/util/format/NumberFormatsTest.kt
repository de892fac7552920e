/*
 * Fixes the exact text and colours the number-format extensions give for sample values: amounts to
 * pay round up and amounts held round down, ratios become two-place percentages, coin amounts are
 * cut toward zero at eight places, and the sign of a value picks its colour.
 */
package com.meldevia.android.util.format

import com.meldevia.android.ui.theme.LightGreen
import com.meldevia.android.ui.theme.Red
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** The number formats the screens show money, ratios and coin amounts with. */
class NumberFormatsTest {

    @Test
    fun moneyToSpendRoundsUpAndMoneyHeldRoundsDown() {
        assertEquals("$1,234.57", 1234.561.spendDollarCommasUp())
        assertEquals("$1,234.56", 1234.569.haveDollarCommasDown())
        assertEquals("$0.00", 0.spendDollarCommasUp())
        assertEquals(BigDecimal("0.10"), 0.1.upMoney2())
        // 0.101 becomes 0.11 rather than the nearest 0.10, so upMoney2 rounds any remainder
        // upward.
        assertEquals(BigDecimal("0.11"), 0.101.upMoney2())
    }

    @Test
    fun ratiosArePercentWithTwoPlacesAndAPlusForGains() {
        assertEquals("12.34%", 0.1234.profitRatioWith100Round())
        // 12.345 already reads as a percent here: profitRatioRound does not multiply by 100, while
        // the variants named with 100 turn 0.1234 into 12.34.
        assertEquals("12.35%", 12.345.profitRatioRound())
        assertEquals("+5.00%", 0.05.profitRatioWithPlus100Round())
        assertEquals("-5.00%", (-0.05).profitRatioWithPlus100Round())
        assertEquals("+0.00%", 0.profitRatioWithPlus100Round())
    }

    @Test
    fun coinAmountsKeepUpToEightPlacesCutTowardZero() {
        assertEquals("12,345.12345678", 12345.123456789.profitCurrencyCommasDown())
        assertEquals("+0.5", 0.5.profitCurrencyWithPlusDown())
        assertEquals("-0.12345678", (-0.123456789).profitCurrencyWithPlusDown())
        assertEquals("2.5", 2.50.toStar())
        // 1e-7 comes out in plain decimals, not in exponent form.
        assertEquals("0.0000001", 1e-7.toStar())
    }

    @Test
    fun gainsAndZeroShowGreenLossesRed() {
        assertEquals(LightGreen, 3.n().color())
        assertEquals(LightGreen, 0.n().color())
        assertEquals(Red, (-0.01).n().color())
    }
}
