/*
 * Draws a divider that spans the full available width and is exactly 1 dp tall by passing a sized
 * modifier to MyDivider.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.main.strategy.MyDivider

internal object DividerLambda {
  @Composable
  public operator fun invoke(): Unit {
    MyDivider(Modifier.fillMaxWidth().height(1.0.dp))
  }
}
