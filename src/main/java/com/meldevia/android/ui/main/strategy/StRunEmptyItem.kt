/*
 * Draws one StCard for a given server. The card holds an empty first line, a 2dp gap, a line with
 * StRunEmptyItemServerRow and a full-width button in the confirm colour that calls onclick. The
 * spacing inside the card comes only from each child's own padding, which sets the card's vertical
 * size: 10dp above the first line, then 2dp, then the server line, then 7dp, a 30dp button and
 * 9dp.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

// Empty-item card of the run tab: a header line, a spacer, the server line and a confirm button.
@Composable
fun StRunEmptyItem(server:ServerStatus.Server,onclick: () -> Unit = {}) {
    // Each child applies its own 16dp side padding, so a line added here needs the same padding to
    // stay aligned with the others.
    StCard {
        // The Column has no width modifier of its own. Its fillMaxWidth children make it take the
        // full width the card offers.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this first line gets top padding, so 10dp separates the card edge from its
            // content.
            CardLineContent(
                Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 10.dp
                    ),
            ) {  }

            // Leaves a 2dp full-width gap between the header line and the server line.
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth())

            // Only this line shows data: the given server, rendered by StRunEmptyItemServerRow.
            CardLineContent(
                Modifier.padding(horizontal = 16.dp),
                content = {
                    StRunEmptyItemServerRow(server)
                }
            )

            // The fixed 30dp height plus 7dp top and 9dp bottom padding gives the button a 46dp
            // slot. With elevation null it draws flat, and with the default onclick a tap does
            // nothing.
            Button(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 7.dp,
                    bottom = 9.dp,
                ).fillMaxWidth()
                    .height(30.dp),
                onClick = { onclick() },
                elevation = null,
                shape = CustomTheme.shapes.round_dp_6,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure,
                ),
                contentPadding = PaddingValues(16.dp,0.dp)
            ){
            }

        }
    }
}
