/*
 * Stores each order-screen slot composable as one lambda in an object, so callers reuse the same
 * instance on every recomposition. Each lambda forwards to a single invoke-operator object.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the order screen.
internal object `ComposableSingletons$MyOrderActivityKt` {
  internal val lambda_1: @Composable () -> Unit = { DividerLambda() }

  internal val lambda_2: @Composable () -> Unit = { SmallSwipeRefreshIndicatorLambda() }

  internal val lambda_3: @Composable () -> Unit = { LargeSwipeRefreshIndicatorLambda() }

  /**
   * The RowScope receiver is passed on as the rowScope argument, so these two can fill row-scoped
   * content slots.
   */
  internal val lambda_4: @Composable RowScope.() -> Unit = { CancelButtonTextLambda(this) }

  internal val lambda_5: @Composable RowScope.() -> Unit = { CheckPaymentStatusTextLambda(this) }
}
