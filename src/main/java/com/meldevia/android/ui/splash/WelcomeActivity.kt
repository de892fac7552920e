/*
 * Shows a full-screen splash of soft color glows, rotated gradient-outlined ovals and a faint
 * triangle, then opens the login screen after one second and closes itself. onCreate sets the
 * themed Compose tree. ProvideCompose adds the dark background and passes a one-shot navigation
 * effect into SplashCompose as its content. SplashCompose paints all decoration behind that
 * content in a cached draw block, so the effect runs only once the splash is composed.
 */
package com.meldevia.android.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.login.LoginActivity
import com.meldevia.android.ui.theme.CustomTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // CustomTheme wraps the whole tree, so any theme values read below come from it.
            CustomTheme {
                ProvideCompose()
            }
        }
    }

    @Composable
    fun ProvideCompose() {
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF17201F)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This lambda becomes the Box's content, so the navigation effect lives inside the
            // splash composition and starts only when the splash is shown.
            SplashCompose {
                val context = LocalContext.current
                // Keying on Unit starts the effect once, when it enters composition, and
                // recomposition does not restart it. If the splash leaves composition before the
                // delay ends, the coroutine is cancelled and no navigation happens.
                LaunchedEffect(key1 = Unit) {
                    delay(1000)
                    startActivity(Intent(context, LoginActivity::class.java))
                    // Finishing right after starting login takes the splash off the back stack, so
                    // pressing Back from login does not return here.
                    finish()
                }
            }
        }
    }

    /**
     * Content is composed in BoxScope and aligned top-center, and it draws over the decoration
     * painted behind it.
     */
    @Composable
    private fun SplashCompose(
        content: @Composable BoxScope.() -> Unit
    ) {
        // Both colors are shared by the glows and by the oval strokes.
        val green = Color(0xFF00CC96)
        val red = Color(0xFFEE7D8B)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache {
                    // onDrawBehind paints beneath the content. Each dp value is converted with the
                    // current density, and every coordinate is fixed from the top-left corner, so
                    // the art does not scale with screen size.
                    onDrawBehind {
                        // Gradient decorations
                        val redCenter = Offset(150.dp.toPx(), 183.dp.toPx())
                        val greenCenter = Offset(282.dp.toPx(), 510.dp.toPx())
                        // No radius is passed, so the circle covers half the smaller side of the
                        // draw area. Clamp keeps the last transparent stop past 133dp, so only a
                        // 133dp glow shows. This circle sits at redCenter but is filled with
                        // green.
                        drawCircle(
                            brush = Brush.radialGradient(
                                0f to green.copy(alpha = 0.2f),
                                1f to Color.Transparent.copy(alpha = 0f),
                                center = redCenter,
                                radius = 133.dp.toPx(),
                                tileMode = TileMode.Clamp
                            ),
                            center = redCenter
                        )
                        // This circle sits at greenCenter but is filled with red, fading to
                        // transparent the same way.
                        drawCircle(
                            brush = Brush.radialGradient(
                                0f to red.copy(alpha = 0.2f),
                                1f to Color.Transparent.copy(alpha = 0f),
                                center = greenCenter,
                                radius = 133.dp.toPx(),
                                tileMode = TileMode.Clamp
                            ),
                            center = greenCenter
                        )

                        // Stroke decorations
                        withTransform({
                            // The ovals are rotated 45 degrees about the canvas center. That pivot
                            // moves with screen size, so the ovals shift on screen even though
                            // their offsets stay fixed.
                            rotate(45f, pivot = center)
                        }) {
                            // All six ovals share the top-left point (10dp, 133dp), so they grow
                            // out of one corner rather than sharing a center. They range from
                            // 270x25dp to 390x390dp, and the largest is a circle.
                            drawOval(
                                brush = Brush.horizontalGradient(listOf(green, red)),
                                topLeft = Offset(10.dp.toPx(), 133.dp.toPx()),
                                size = Size(270.dp.toPx(), 25.dp.toPx()),
                                style = Stroke(width = 2.dp.toPx())
                            )

                            drawOval(
                                brush = Brush.horizontalGradient(listOf(green, red)),
                                topLeft = Offset(10.dp.toPx(), 133.dp.toPx()),
                                size = Size(377.dp.toPx(), 66.dp.toPx()),
                                style = Stroke(width = 2.dp.toPx())
                            )
                            drawOval(
                                brush = Brush.horizontalGradient(listOf(green, red)),
                                topLeft = Offset(10.dp.toPx(), 133.dp.toPx()),
                                size = Size(377.dp.toPx(), 121.dp.toPx()),
                                style = Stroke(width = 2.dp.toPx())
                            )
                            drawOval(
                                brush = Brush.horizontalGradient(listOf(green, red)),
                                topLeft = Offset(10.dp.toPx(), 133.dp.toPx()),
                                size = Size(388.dp.toPx(), 197.dp.toPx()),
                                style = Stroke(width = 2.dp.toPx())
                            )
                            drawOval(
                                brush = Brush.horizontalGradient(listOf(green, red)),
                                topLeft = Offset(10.dp.toPx(), 133.dp.toPx()),
                                size = Size(390.dp.toPx(), 284.dp.toPx()),
                                style = Stroke(width = 2.dp.toPx())
                            )
                            drawOval(
                                brush = Brush.horizontalGradient(listOf(green, red)),
                                topLeft = Offset(10.dp.toPx(), 133.dp.toPx()),
                                size = Size(390.dp.toPx(), 390.dp.toPx()),
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }

                        // Filled triangle
                        val path = Path()
                        // The triangle has its apex at (90, 175)dp and its base from (75, 200) to
                        // (105, 200)dp, making it 30dp wide and 25dp tall. It is drawn outside the
                        // rotation, so it stays upright.
                        path.moveTo(90.dp.toPx(), 175.dp.toPx())
                        path.lineTo(75.dp.toPx(), 200.dp.toPx())
                        path.lineTo(105.dp.toPx(), 200.dp.toPx())
                        path.close()
                        // White at 10% alpha shows only as a faint tint over the dark background.
                        drawPath(path, color = Color.White.copy(alpha = 0.1f), style = Fill)
                    }
                },
            contentAlignment = Alignment.TopCenter,
            content = content
        )
    }

}
