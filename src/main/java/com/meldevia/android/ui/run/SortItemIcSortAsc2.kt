package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.R

// Dark variant of the ascending sort icon.
internal val sortItemIcSortAsc2: @Composable () -> Int = { R.drawable.ic_sort_asc_dark }
