package com.meldevia.android.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Names read s<fontSize>_<weight>_l<lineHeight>, all in sp, so sizes follow the system font scale.
 * Every style uses Montserrat. Derive variants with copy() instead of adding near-duplicates.
 */
object CustomTypography {
     /**
      * Entries named bold use FontWeight.SemiBold (600), not FontWeight.Bold (700). New bold
      * styles should follow the same mapping so the names stay consistent.
      */
     val s22_bold_l20 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 20.sp)
     val s18_bold_l16 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 16.sp)
     val s18_medium_l18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 18.sp)
     val s16_bold_l24 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 24.sp)
     val s16_bold_l20 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 20.sp)
     val s16_bold_l16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 16.sp)
     /**
      * Entries named regular map to FontWeight.Normal (400), and medium entries map to
      * FontWeight.Medium (500).
      */
     val s14_regular_l18 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Montserrat, lineHeight = 18.sp)
     val s14_bold_l16 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 16.sp)
     val s14_bold_l20 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 20.sp)
     val s14_medium_l16 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 16.sp)
     val s14_medium_l21 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 21.sp)
     val s12_bold_l16 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 16.sp)
     val s12_medium_l16 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 16.sp)
     val s12_medium_l15 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 15.sp)
     val s12_bold_l18 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 18.sp)
     val s12_bold_l12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 12.sp)
     val s12_medium_l18 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 18.sp)
     val s12_regular_l18 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Montserrat, lineHeight = 18.sp)
     val s12_bold_l20 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 20.sp)
     val s12_medium_l20 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 20.sp)
     val s12_regular_l20 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Montserrat, lineHeight = 20.sp)
     val s12_medium_l21 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 21.sp)
     val s10_medium_l15 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 15.sp)
     val s10_medium_l16 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 16.sp)
     val s10_medium_l12 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 12.sp)
     val s10_medium_l20 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Montserrat, lineHeight = 20.sp)
     val s10_bold_l20 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = Montserrat, lineHeight = 20.sp)
     val s10_regular_l15 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = Montserrat, lineHeight = 15.sp)
     /**
      * Entries named black map to FontWeight.Black (900). An equal size and line height (12 on 12)
      * adds no leading between wrapped lines.
      */
     val s12_black_l12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Black, fontFamily = Montserrat, lineHeight = 12.sp)
     /**
      * Line height below font size (20 sp text on 18 sp lines) moves each wrapped line down less
      * than the text is tall, so adjacent lines can touch.
      */
     val s20_black_l18 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Black, fontFamily = Montserrat, lineHeight = 18.sp)
     val s14_black_l18 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Black, fontFamily = Montserrat, lineHeight = 18.sp)
}
