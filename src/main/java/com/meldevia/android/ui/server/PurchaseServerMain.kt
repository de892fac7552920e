/*
 * Builds the server purchase screen: it gets its view model from Hilt, hands a load call to
 * LaunchedEffectX keyed on Unit, and stacks the server selection and premium server sections
 * inside a rounded panel.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.theme.deep
import com.meldevia.android.util.LaunchedEffectX

@Composable
fun PurchaseServerMain(
) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same model.
    val model: PurchaseServerViewModel = hiltViewModel()
    LaunchedEffectX(
        Unit,
    ) {
        model.load()
    }
    // The padding comes after fillMaxSize, so the inner panel starts 180 dp below the top and
    // stops 64 dp above the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 180.dp, bottom = 64.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = deep, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 0.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            SelectServerContent()
            // A fixed 20 dp gap separates the two sections.
            Spacer(modifier = Modifier.height(20.dp))
            PremiumServerContent()
        }
    }
}
