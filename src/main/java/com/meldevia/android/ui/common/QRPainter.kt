/*
 * Builds a Compose painter that shows a string as a QR code, encoding it with ZXing on the IO
 * dispatcher. A state holder keyed on the text starts out null. The launched effect fills it with
 * the rendered bitmap. The returned painter is rebuilt whenever that state changes and shows a
 * transparent placeholder until then.
 */
package com.meldevia.android.ui.common

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.util.LaunchedEffectX
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun rememberQrBitmapPainter(contentStr: String, size: Dp = 150.dp, padding: Dp = 0.dp, ): BitmapPainter {
    var data = contentStr
    // An empty input is replaced by a fixed message, so the encoder never gets an empty string.
    if (data.isEmpty()) {
        data = "invalid, please retry"
    }
    val density = LocalDensity.current
    val sizePx = with(density) { size.roundToPx() }
    val paddingPx = with(density) { padding.roundToPx() }
    // The state is keyed only on the text. Changing only the size or padding keeps the existing
    // state object, so the effect does not re-run.
    val bitmap = remember(data){
        mutableStateOf<Bitmap?>(null)
    }
    // Re-runs whenever the bitmap state is replaced for new data. The null check means only a
    // reset starts a new encoding, so storing the result does not loop.
    LaunchedEffectX(bitmap) {
        if (bitmap.value == null) {
            launch(Dispatchers.IO) {
                val qrCodeWriter = QRCodeWriter()
                val encodeHints = mutableMapOf<EncodeHintType, Any?>().also { map ->
                    map[EncodeHintType.MARGIN] = paddingPx
                }
                // If encoding throws, the matrix is null. Width and height then fall back to
                // sizePx, and every pixel takes the white branch, which yields a blank white
                // square.
                val bitmatrix = try {
                    qrCodeWriter.encode(
                        data, BarcodeFormat.QR_CODE, sizePx, sizePx,
                        encodeHints
                    )
                } catch (e: WriterException) {
                    null
                }

                // ZXing can return a matrix larger than requested when the code needs more
                // modules, so the bitmap takes the matrix's own dimensions.
                val width = bitmatrix?.width ?: sizePx
                val height = bitmatrix?.height ?: sizePx

                // paint the matrix into the bitmap
                val qrCodeBitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                ).apply {
                    for (x in 0 until width) {
                        for (y in 0 until height) {
                            if (bitmatrix?.get(x, y) == true) {
                                this.setPixel(x, y, android.graphics.Color.BLACK)
                            } else {
                                this.setPixel(x, y, android.graphics.Color.WHITE)
                            }

                        }
                    }
                }



                // Writing the state triggers recomposition, and the remember below then wraps the
                // finished bitmap.
                bitmap.value = qrCodeBitmap
            }
        }
    }
    // Keyed on the bitmap value, so a new painter is created once per produced bitmap instead of
    // on every recomposition.
    return remember(bitmap.value) {
        val qrBitmap  = bitmap.value ?:
        Bitmap.createBitmap(
            sizePx,
            sizePx,
            Bitmap.Config.ARGB_8888
        ).apply {
            // Initialize the bitmap as fully transparent
             this.eraseColor(0)
        }

        BitmapPainter(qrBitmap.asImageBitmap())
    }
}
