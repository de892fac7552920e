/*
 * Defines shared rounded-corner shapes, each with the dp radius given in its name, created once so
 * that every use gets the same instance.
 */
package com.meldevia.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CustomShapes {
  val round_dp_24: RoundedCornerShape = RoundedCornerShape(24.dp)
  val round_dp_6: RoundedCornerShape = RoundedCornerShape(6.dp)
  val round_dp_8: RoundedCornerShape = RoundedCornerShape(8.dp)
  val round_dp_15: RoundedCornerShape = RoundedCornerShape(15.dp)
  val round_dp_10: RoundedCornerShape = RoundedCornerShape(10.dp)
}
