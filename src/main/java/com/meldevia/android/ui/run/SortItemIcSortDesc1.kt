package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.R

// Icon for descending sort order.
internal val sortItemIcSortDesc1: @Composable () -> Int = { R.drawable.ic_sort_desc }
