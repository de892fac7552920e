/*
 * Suspends one second, then finishes the security activity; cancelling the coroutine during the
 * delay skips the finish.
 */
package com.meldevia.android.ui.security

import kotlinx.coroutines.delay

internal suspend fun finishAfterDelay(activity: SecurityActivity) {
    delay(1000L)
    activity.finish()
}
