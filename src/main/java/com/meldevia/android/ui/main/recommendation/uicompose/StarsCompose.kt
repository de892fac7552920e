/*
 * Draws a fixed row of ten star icons for a rating level. Stars decides each star's fill and
 * opacity and passes them to the private Star, which picks the matching drawable; the preview
 * shows several levels.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun Stars(
  level: Float = 0.0f,
  size: Pair<Dp, Dp> = 15.dp to 14.dp,
  space: Dp = 8.dp
) {
  Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The count is fixed at ten: a level above 10 shows all stars whole, and a level of 0 or below
    // shows all hollow.
    for (i in 1..10) {
      // Opacity rises left to right: star 1 gets 0.4 and star 7 gets 1.0, while stars 8 to 10
      // compute 1.1 to 1.3.
      val opacity = 0.3f + i * 0.1f
      // For level 3.4, stars 1 to 3 are whole (3.4 ≥ 3), star 4 is half (3.4 > 3), and stars 5 to
      // 10 are hollow. Any fraction above a whole number gives a half star.
      val type = when {
        level >= i -> StarType.WHOLE
        level > i - 1 -> StarType.HALF
        else -> StarType.HOLLOW
      }
      Star(
        opacity = opacity,
        type = type,
        modifier = Modifier.size(size.first, size.second)
      )
      // The spacer follows every star, including the last, so the row ends with a trailing gap.
      Spacer(modifier = Modifier.width(space))
    }
  }
}

@Composable
private fun Star(opacity: Float, type: StarType, modifier: Modifier = Modifier) {
  // Alpha is chained after the caller's size modifier, so all three star shapes share the same
  // size and fade.
  val amodifier = modifier.alpha(opacity)
  when (type) {
    StarType.HOLLOW -> {
      Image(
        painter = painterResource(id = R.drawable.ic_main_recommendation_hollow_star),
        contentDescription = "",
        modifier = amodifier
      )
    }
    StarType.HALF -> {
      Image(
        painter = painterResource(id = R.drawable.ic_main_recommendation_half_star),
        contentDescription = "",
        modifier = amodifier
      )
    }
    StarType.WHOLE -> {
      Image(
        painter = painterResource(id = R.drawable.ic_main_recommendation_whole_star),
        contentDescription = "",
        modifier = amodifier
      )
    }
  }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun StarsPreview() {
  CustomTheme {
    Surface {
      Column(
        modifier = Modifier
          .fillMaxSize()
          .background(CustomTheme.customColors.backgroundGray)
      ) {
        Stars(level = 6.0f)
        Stars(level = 3.4f)
        Stars(level = 10.0f)
        Stars(level = 1.3f)
      }
    }
  }
}
