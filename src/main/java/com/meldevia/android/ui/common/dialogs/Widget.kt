/*
 * Renders small status rows for dialogs: a ticked box with a title and optional tip, a warning
 * icon with a title, or a bullet dot with a title. Each composable is stateless and reads colors
 * and typography from CustomTheme during composition, so callers only need to stack them in a
 * column. Every row ends with 8dp of bottom padding, and each title sits 8dp after its leading
 * mark.
 */
package com.meldevia.android.ui.common.dialogs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

object Widget {
    @Composable
    fun True(
        title: String,
        tip: String? = null,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .padding(bottom = 8.dp)
                        .height(20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The checked state is a constant and the change handler does nothing, so this box
                // always shows as ticked. It works as an indicator rather than an input, and is
                // shrunk to 16dp to fit the 20dp row.
                Checkbox(
                    checked = true,
                    onCheckedChange = { },
                    modifier =
                        Modifier
                            .size(16.dp),
                    colors =
                        CheckboxDefaults.colors(
                            checkedColor = CustomTheme.customColors.highlight,
                            uncheckedColor = CustomTheme.customColors.second,
                            checkmarkColor = whitePure,
                        ),
                )

                AtpText(
                    title,
                    modifier = Modifier.padding(start = 8.dp),
                    style =
                        CustomTheme.typography.s12_bold_l18.copy(
                            color = CustomTheme.customColors.primary,
                        ),
                )
            }

            // When tip is null, nothing is drawn below the title. The 24dp start padding equals
            // the 16dp checkbox plus the title's 8dp gap, so the tip lines up under the title text
            // instead of under the box. It uses the secondary color and passes maxLines = 3.
            tip?.let { tip ->
                AtpText(
                    modifier = Modifier.padding(start = 24.dp, bottom = 8.dp),
                    text = tip,
                    style =
                        CustomTheme.typography.s12_bold_l18.copy(
                            color = CustomTheme.customColors.second,
                        ),
                    maxLines = 3,
                )
            }
        }
    }

    @Composable
    fun False(
        title: String,
    ) {
        Row(
            modifier =
                Modifier
                    .padding(
                        bottom = 8.dp,
                    ).height(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Color.Unspecified leaves the drawable's own colors untinted, and a null
            // contentDescription keeps the icon out of accessibility reading.
            Icon(
                painter = painterResource(id = R.drawable.ic_api_warn),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            AtpText(
                title,
                modifier = Modifier.padding(start = 8.dp),
                style =
                    CustomTheme.typography.s12_bold_l18.copy(
                        color = CustomTheme.customColors.primary,
                    ),
            )
        }
    }

    @Composable
    fun Dot(
        title: String,
    ) {
        // Top alignment, unlike the centered rows above, keeps the dot level with the first line
        // when the title wraps onto several lines.
        Row(
            modifier =
                Modifier
                    .padding(
                        bottom = 8.dp,
                    ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Read in composition; the draw lambda can't access the theme
            val dotColor = CustomTheme.customColors.second
            // The 16dp-tall box centers the 6dp dot vertically, which places it (16 − 6) / 2 = 5dp
            // below the top of the row.
            Box(
                modifier = Modifier.height(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Canvas(
                    modifier = Modifier.size(6.dp),
                ) {
                    // With no radius or center given, drawCircle fills the canvas, so the dot is a
                    // circle 6dp across.
                    drawCircle(
                        color = dotColor,
                    )
                }
            }

            AtpText(
                title,
                modifier = Modifier.padding(start = 8.dp),
                style =
                    CustomTheme.typography.s12_bold_l18.copy(
                        color = CustomTheme.customColors.primary,
                    ),
                maxLines = 3,
            )
        }
    }
}
