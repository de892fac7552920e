package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.R

// Icon for ascending sort order.
internal val sortItemIcSortAsc1: @Composable () -> Int = { R.drawable.ic_sort_asc }
