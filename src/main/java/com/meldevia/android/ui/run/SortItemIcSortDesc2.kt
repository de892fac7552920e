package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.R

// Dark variant of the descending sort icon.
internal val sortItemIcSortDesc2: @Composable () -> Int = { R.drawable.ic_sort_desc_dark }
