/*
 * Lays out a title between two star icons in a single row: left star, 26dp gap, bold white title,
 * 26dp gap, right star. Both icons are drawn 30 by 12 dp with the same light tint. The row centres
 * all five children vertically, so its height follows whichever of the title or the icons is
 * taller.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.proLight
import com.meldevia.android.ui.theme.whitePure

@Composable
internal fun TitleWithStar(title: String) {

   // wrapContentSize keeps the row to the summed width of its children: 2 × 30dp icons plus 2 ×
   // 26dp gaps, 112dp, plus the title. So the row grows only with the title's length.
   Row(
      modifier = Modifier.wrapContentSize(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
   ) {
      val starImage: Painter = painterResource(R.drawable.ic_basic_star_line_left)

      // The 4dp downward offset moves only the drawn icon, not its layout slot, so the star sits
      // below the row's vertical centre while the spacing stays unchanged.
      Icon(
         painter = starImage,
         contentDescription = "",
         modifier = Modifier
            .size(30.dp, 12.dp)
            .offset(0.dp, 4.dp),
         tint = proLight,
      )
      // Same 26dp gap as after the title.
      Spacer(modifier = Modifier.width(26.dp))

      // copy replaces only the colour, so size, weight and line height stay the theme's
      // s16_bold_l20 values.
      Text(
         text = title,
         style = CustomTheme.typography.s16_bold_l20.copy(color = whitePure)
      )

      Spacer(modifier = Modifier.width(26.dp))

      val starImageRight: Painter = painterResource(R.drawable.ic_basic_star_line_right)
      // Size, offset and tint match the left star so both sides stay symmetric around the title.
      Icon(
         painter = starImageRight,
         contentDescription = "",
         modifier = Modifier
            .size(30.dp, 12.dp)
            .offset(0.dp, 4.dp),
         tint = proLight,
      )
    }
}
