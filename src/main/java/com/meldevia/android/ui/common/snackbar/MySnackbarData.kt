package com.meldevia.android.ui.common.snackbar

import androidx.compose.runtime.Stable

/**
 * A visual representation of a snackbar that is presented on the screen.
 */
@Stable
interface MySnackbarData {
    /**
     * A message to be shown on the snackbar.
     *
     * This message should be brief. If action label is provided, then the message should still display
     * in one line for up to two—and rarely three—lines of text.
     */
    val message: SnackbarMsg

    /**
     * Nullable here, although the public showSnackbar always supplies a type.
     */
    val type: MySnackbarType?

    /**
     * An optional label of action that might be clicked by the user to perform some action.
     */
    val actionLabel: String?

    /**
     * Duration to determine when the snackbar should be dismissed.
     */
    val duration: MySnackbarDuration

    /**
     * Called to indicate that the snackbar action has been performed and the data does not have
     * to be shown on the screen anymore.
     */
    fun performAction()

    /**
     * Called either when there is a timeout on the snackbar or when the snackbar was dismissed by
     * the user to indicate that the snackbar is not present anymore
     */
    fun dismiss()
}
