package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.R

/**
 * Composable accessor that returns the ic_sort_dark drawable resource id.
 */
internal object OrderCompleteSortIconDark {
    @Composable
    operator fun invoke(): Int {
        return R.drawable.ic_sort_dark
    }
}
