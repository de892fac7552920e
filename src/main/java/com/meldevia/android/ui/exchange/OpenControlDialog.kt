/*
 * Returns a callback that sets the given control dialog flag to true each time it is invoked.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState

internal fun openControlDialog(controlDialog: MutableState<Boolean>): () -> Unit =
    { controlDialog.value = true }
