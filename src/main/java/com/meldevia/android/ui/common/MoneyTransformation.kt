/*
 * Displays "0" in a money input field when it is empty and otherwise shows the typed text
 * unchanged. The offset mapping accounts for that one placeholder character.
 */
package com.meldevia.android.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class MoneyTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Show "0" when the input is empty
        val processedAnnotatedString = if (text.text.isEmpty()) {
            AnnotatedString("0")
        } else {
            text
        }

        return TransformedText(processedAnnotatedString, MoneyOffsetMapping(text.text))
    }

    class MoneyOffsetMapping(val text: String) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // With empty input, original offset 0 maps to 1, which puts the cursor after the shown
            // "0".
            return if (text == "") 1 else offset
        }

        override fun transformedToOriginal(offset: Int): Int {
            // The original text is empty, so every displayed offset maps back to 0.
            return if (text == "") 0 else offset
        }
    }
}
