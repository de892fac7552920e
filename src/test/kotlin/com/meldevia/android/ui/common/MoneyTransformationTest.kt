/*
 * Drives MoneyTransformation.filter with plain AnnotatedStrings and checks both the displayed text
 * and the OffsetMapping in each direction, one cursor position at a time.
 */
package com.meldevia.android.ui.common

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The amount fields show "0" while empty, and the cursor stays on the text the user typed. */
class MoneyTransformationTest {

    @Test
    fun anEmptyFieldShowsZeroWithTheCursorAfterIt() {
        val shown = MoneyTransformation().filter(AnnotatedString(""))
        assertEquals("0", shown.text.text)
        // The original empty text has only offset 0; it maps to 1, which puts the cursor after the
        // displayed "0". Both displayed offsets, 0 and 1, map back to 0.
        assertEquals(1, shown.offsetMapping.originalToTransformed(0))
        assertEquals(0, shown.offsetMapping.transformedToOriginal(0))
        assertEquals(0, shown.offsetMapping.transformedToOriginal(1))
    }

    @Test
    fun typedAmountsAreShownAsTyped() {
        val shown = MoneyTransformation().filter(AnnotatedString("12.5"))
        assertEquals("12.5", shown.text.text)
        // The range 0..4 covers every cursor position in the four-character "12.5", including the
        // end, and each must map to itself both ways.
        for (offset in 0..4) {
            assertEquals(offset, shown.offsetMapping.originalToTransformed(offset))
            assertEquals(offset, shown.offsetMapping.transformedToOriginal(offset))
        }
    }
}
