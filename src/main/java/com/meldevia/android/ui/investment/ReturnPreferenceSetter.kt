/*
 * Overwrites the selected return preference index with each index passed in, with no toggling.
 */
package com.meldevia.android.ui.investment

import androidx.compose.runtime.MutableState

class ReturnPreferenceSetter(
    private val returnPreferenceSelected: MutableState<Int?>
): (Int) -> Unit {
    override fun invoke(index: Int) {
        returnPreferenceSelected.value = index
    }
}
