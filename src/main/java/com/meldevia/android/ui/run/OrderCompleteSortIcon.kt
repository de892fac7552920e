package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.R

/**
 * Composable accessor that returns the ic_sort drawable resource id.
 */
internal object OrderCompleteSortIcon {
    @Composable
    operator fun invoke(): Int {
        return R.drawable.ic_sort
    }
}
