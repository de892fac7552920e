/*
 * Sort-direction codes where ASC is 1, DESC is 2, and DESC is the default.
 */
package com.meldevia.android.ui.run

internal object SortDirection {
    const val ASC = 1
    const val DESC = ASC + 1
    const val DEFAULT = DESC
}
