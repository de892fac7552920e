/*
 * Defines two 18sp Montserrat text styles that differ only in font weight, so a selected title and
 * unselected titles keep the same size and face.
 */
package com.meldevia.android.ui.run

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.meldevia.android.ui.theme.Montserrat

// The detail tabs' title faces: bold for the selected page, normal for the others.
internal val rBold_18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = Montserrat)
internal val rNormal_18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = Montserrat)
