/*
 * No-argument callback setting the detail dialog open flag to true.
 */
package com.meldevia.android.ui.run

internal class OpenDetailDialogAction(private val setDetailDialogOpen:(Boolean) -> Unit): Function0<Unit> {
    override fun invoke() {
        setDetailDialogOpen(true)
    }
}
