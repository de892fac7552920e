/*
 * Builds the theme selection screen: a card at the top, then, only while the follow-system flag is
 * off, a row of two square tiles for light and dark themes. The stored choice lives in
 * preferencesHelper.themeType; tiles write it with setThemeType and read it back on each
 * recomposition to pick colors and icons. The local isChecked state starts as true only when the
 * stored type equals ThemeType.SYSTEM, and is handed with a composition-bound coroutine scope and
 * the activity to switchThemeCardContent, which fills the card. MyCard supplies the rounded,
 * padded surface around that content.
 */
package com.meldevia.android.ui.switchs

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.base.DefaultViewModel
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.ThemeType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class SwitchThemeActivity :
    Hilt_SwitchThemeActivity<DefaultViewModel>() {
    /**
     * Resolved through the activity's ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    override val viewModel by viewModels<DefaultViewModel>()

    @Composable
    override fun ProvideCompose() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CustomTheme.customColors.backgroundGray),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The scope is cancelled when this composition leaves, so coroutines the card content
            // launches with it stop with the screen.
            val coroutineScope: CoroutineScope = rememberCoroutineScope()
            TopBackHeader(stringResource(R.string.switch_theme)) {
                //返回
                finish()
            }
            // remember reads the stored type once at first composition; later updates reach this
            // flag only through writes to isChecked itself, such as from the card content that
            // receives it.
            val isChecked = remember {
                mutableStateOf(preferencesHelper.themeType.value == ThemeType.SYSTEM.type)
            }
            MyCard {
                switchThemeCardContent(isChecked, coroutineScope, this@SwitchThemeActivity)
            }
            val density = LocalDensity.current
            // Converts the display's pixel width to dp with the current density, so the tile size
            // below can be computed in dp.
            val widthDp =
                density.run { LocalContext.current.resources.displayMetrics.widthPixels.toDp() }
            // Hiding the tiles while isChecked is true keeps a fixed light or dark choice out of
            // reach during system-following mode.
            if (!isChecked.value) {
                // The 48dp covers the row's 16dp start and end padding plus a 16dp gap left by
                // SpaceBetween; a 360dp screen gives two 156dp tiles with 16dp between them.
                val const = (widthDp - 48.dp) / 2
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The light tile uses the highlight background only when the stored type is
                    // LIGHT; otherwise it uses backgroundHighlight.
                    Column(modifier = Modifier
                        .size(const)
                        .clip(CustomTheme.shapes.round_dp_6)
                        .background(
                            if (preferencesHelper.themeType.value == ThemeType.LIGHT.type) CustomTheme.customColors.highlight else CustomTheme.customColors.backgroundHighlight
                        )
                        .clickable {
                            // Stores the light choice; the tiles' colors and icons follow the new
                            // value once this content recomposes.
                            preferencesHelper.setThemeType(ThemeType.LIGHT)
                        },
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter =
                            painterResource(id =
                            if (preferencesHelper.themeType.value == ThemeType.LIGHT.type) R.drawable.ic_theme_light_light else R.drawable.ic_theme_dark_light),
                            contentDescription = null
                        )
                        Text(text = stringResource(R.string.theme_light),
                            style = CustomTheme.typography.s12_bold_l16.copy(color = if (preferencesHelper.themeType.value == ThemeType.LIGHT.type) CustomTheme.customColors.buttonText else CustomTheme.customColors.second))
                    }
                    // The dark tile's background is keyed on DARK, so neither tile is highlighted
                    // when the stored type is some other value such as SYSTEM.
                    Column(modifier = Modifier
                        .size(const)
                        .clip(CustomTheme.shapes.round_dp_6)
                        .background(
                            if (preferencesHelper.themeType.value == ThemeType.DARK.type) CustomTheme.customColors.highlight else CustomTheme.customColors.backgroundHighlight
                        )
                        .clickable {
                            preferencesHelper.setThemeType(ThemeType.DARK)
                        },
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        // Icon and label color here are keyed on LIGHT rather than DARK: the
                        // light-variant icon and second color show only when LIGHT is stored, and
                        // the dark variant and primary color show for every other value.
                        Image(
                            painter = painterResource(
                                id = if (preferencesHelper.themeType.value == ThemeType.LIGHT.type) R.drawable.ic_theme_light_dark
                                else R.drawable.ic_theme_dark_dark
                            ), contentDescription = null
                        )
                        Text(text = stringResource(R.string.theme_dark),
                            style = CustomTheme.typography.s12_bold_l16.copy(color = if (preferencesHelper.themeType.value == ThemeType.LIGHT.type) CustomTheme.customColors.second else CustomTheme.customColors.primary))
                    }
                }
            }
        }
    }

    /**
     * Fills the width with 16dp padding on all sides, a 10dp-rounded shape and no elevation, so
     * the card sits flat on the gray background.
     */
    @Composable
    fun MyCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = CustomTheme.shapes.round_dp_10,
            color = CustomTheme.customColors.backgroundHighlight,
            elevation = 0.dp
        ) {
            content()
        }
    }
    @Composable
    override fun ProvideComposeLightPreview() {

    }
}
