package com.meldevia.android.ui.main.recommendation.effectcompose

import androidx.compose.ui.text.AnnotatedString

class PurchaseTagClick(private val text: AnnotatedString, private val purchaseTag: String, private val onPurchase: () -> Unit) : (Int) -> Unit {
    /**
     * offset is a character index; several overlapping purchase annotations still call onPurchase
     * only once.
     */
    override operator fun invoke(offset: Int) {
        // Check whether there is an annotation with the purchase tag at the clicked character.
        if (text.getStringAnnotations(purchaseTag, offset, offset).isNotEmpty()) {
            onPurchase()
        }
    }
}
