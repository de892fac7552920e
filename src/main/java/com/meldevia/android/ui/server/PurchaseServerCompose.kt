/*
 * Draws the header of the purchase server screen, reading its state from the Hilt-provided
 * PurchaseServerViewModel. A background image is scaled to the full width with its aspect ratio
 * kept, and a fixed-size card near the top end shows the server coupon count from the view model's
 * user group. Tapping the card checks that same count: a positive value sets the view model's
 * dialog flag, otherwise a local error flag is raised for UsingServerCardErr.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.main.myself.UsingServerCardErr
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

// Header of the purchase server page: the background image and the server card with the
// coupon count. Clicking the card opens the server card dialog, or an error when no coupons are left.
@Composable
fun PurchaseServerHeader(onBack: () -> Unit) {
    val viewModel: PurchaseServerViewModel = hiltViewModel()
    val userGroup = viewModel.userGroup.value
    // Only the setter is destructured, so this composable raises the dialog flag but never reads
    // it.
    val (_, setUsingServerCardDialog) = viewModel.usingServerCardDialog

    val bgImage = ImageBitmap.imageResource(id = R.drawable.bg_purchase_server)

    val bgServerCard = ImageBitmap.imageResource(id = R.drawable.bg_server_card)


    // Starts false and survives recomposition; UsingServerCardErr gets both the value and the
    // setter, so it can show the error and clear it.
    val (showErr, setShowErr) = remember { mutableStateOf(false) }

    UsingServerCardErr(showErr, setShowErr)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight()
            .drawBehind {
                // The height keeps the image's ratio to the box width: a 1080x600 bitmap in a 360
                // px wide box is drawn 360x200 px. The toFloat avoids integer division, which
                // would give 0 here.
                drawImage(
                    image = bgImage,
                    dstSize = IntSize(
                        size.width.toInt(),
                        (bgImage.height.toFloat() / bgImage.width * size.width).toInt()
                    )
                )
            }
        ,
        contentAlignment = Alignment.BottomEnd
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 100.dp, end = 16.dp),
            contentAlignment = Alignment.TopEnd
        ){
            Column(
                modifier = Modifier
                    .width(100.dp)
                    .height(140.dp)
                    .drawBehind {
                        // The card image is stretched to the column's full 100x140 dp size. It is
                        // drawn before the padding modifier, so the padding does not shrink it.
                        drawImage(
                            image = bgServerCard,
                            dstSize = IntSize(
                                size.width.toInt(),
                                size.height.toInt()
                            ),
                        )
                    }
                    .padding(top = 8.dp)
                    .clickable {
                        // A null group or null coupon counts as 0, so 0 opens the error and 3
                        // opens the dialog.
                        if ((userGroup.value?.serverCoupon ?: 0L) > 0L) {
                            setUsingServerCardDialog(true)
                        } else {
                            setShowErr(true)
                        }
                    }
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.server_cards),
                    style = CustomTheme.typography.s12_bold_l20.copy(color = whitePure)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = (userGroup.value?.serverCoupon ?: 0L).toString(),
                    style = CustomTheme.typography.s18_bold_l16.copy(color = whitePure)
                )
            }
        }
    }
}
