/*
 * Builds the profile screen's menu card: a bold title over a rounded surface that holds seven
 * tappable rows, each with an icon, a label and a trailing arrow. The rows come from a remembered
 * list of MyItem values, and each one pairs an icon chosen by getRes, a string resource and a
 * click action. Four actions open web pages through the ARouter web view route with a Bundle
 * holding an address and a title, and the other three call separate navigation functions. Rows
 * render in list order with a divider between neighbours, so reordering the list reorders the
 * menu.
 */
package com.meldevia.android.ui.main.myself

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.ui.main.strategy.MyDivider
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.util.getRes

/**
 * Takes no parameters, so every entry, label and destination comes from the fixed list below.
 */
@Composable
fun MySelfContentMenu() {
    // Read here during composition because CompositionLocals cannot be read inside the click
    // lambdas, which run later outside composition; the lambdas capture this value instead.
    val context = LocalContext.current

    // Built once per composition, so each icon resolved by getRes and each captured context stay
    // as they were on first composition until this leaves the tree.
    val menuList = remember {
        // A snapshot state list, so adding or removing entries would recompose the rows, but
        // nothing here changes it after creation. Each MyItem takes an icon id, the label's string
        // id and a click action, which are read back below as iconId, text and onClick. getRes
        // gets both drawables of each icon, the second one with the _dark suffix, and its result
        // becomes the iconId.
        mutableStateListOf(
            MyItem(
                getRes(R.drawable.ic_my_help, R.drawable.ic_my_help_dark), R.string.help
            ) {
                // The web view route gets its address and title together in one Bundle under the
                // key "bundle"; the title is read from resources at click time.
                val bundle = Bundle()
                // Bundle accepts any string key, so a misspelt "url" or "title" would not fail
                // here; the keys must match the ones the web view route reads.
                bundle.putString("url", "https://help.appmaker.example")
                bundle.putString("title",context.getString(R.string.help))
                // Every link item repeats this build-and-navigate call and differs only in its
                // address and title string.
                ARouter.getInstance().build("/atp/webView").withBundle("bundle",bundle).navigation()
            },
            MyItem(
                getRes(R.drawable.ic_my_about_us, R.drawable.ic_my_about_us_dark),
                R.string.about_us
            ) {
                val bundle = Bundle()
                bundle.putString("url", "https://www.appmaker.example/about_us?webview=1")
                bundle.putString("title",context.getString(R.string.about_us))
                ARouter.getInstance().build("/atp/webView").withBundle("bundle",bundle).navigation()
            },
            MyItem(
                getRes(R.drawable.ic_my_setup, R.drawable.ic_my_setup_dark),
                R.string.settings
            ) {
                // Settings, investment preference and theme switching hand off to their own
                // navigation functions instead of building a web view Bundle, and those functions
                // are called only when the row is tapped.
                SettingsNavigation()
            },
            MyItem(
                getRes(
                    R.drawable.ic_my_preference_for_investment,
                    R.drawable.ic_my_preference_for_investment_dark
                ), R.string.preference_for_investment
            ) {
                InvestmentPreferenceNavigation()
            },
            MyItem(
                getRes(R.drawable.ic_my_switch_theme, R.drawable.ic_my_switch_theme_dark), R.string.switch_theme
            ) {
                SwitchThemeNavigation()
            },
            MyItem(
                getRes(
                    R.drawable.ic_my_terms_and_conditions,
                    R.drawable.ic_my_terms_and_conditions_dark
                ),
                R.string.terms_and_condition
            ) {
                val bundle = Bundle()
                bundle.putString("url", "https://www.appmaker.example/terms?webview=1")
                bundle.putString("title",context.getString(R.string.terms_and_condition))
                ARouter.getInstance().build("/atp/webView").withBundle("bundle",bundle).navigation()
            },
            MyItem(
                getRes(
                    R.drawable.ic_my_privacy_policy,
                    R.drawable.ic_my_privacy_policy_dark
                ), R.string.privacy_policy
            ) {
                val bundle = Bundle()
                bundle.putString("url", "https://www.appmaker.example/privacy?webview=1")
                bundle.putString("title",context.getString(R.string.privacy_policy))
                ARouter.getInstance().build("/atp/webView").withBundle("bundle",bundle).navigation()
            }
        )
    }

    // Stacks the section title above the card.
    Column {
        Text(
            text = stringResource(id = R.string.menu),
            modifier = Modifier.padding(top = 0.dp, bottom = 10.dp),
            style = CustomTheme.typography.s16_bold_l24.copy(color = CustomTheme.customColors.titleMy)
        )
        // Zero elevation draws the card flat with no shadow. The Surface also clips its content to
        // round_dp_10, so the ripples of the first and last rows stop at the rounded corners.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = CustomTheme.shapes.round_dp_10,
            color = CustomTheme.customColors.backgroundHighlight,
            elevation = 0.dp,
        ) {
            // Rows and dividers alternate in this column, following menuList order.
            Column {
                // Each row clips before clickable so the ripple follows the rounded shape, then
                // pads after it so the whole padded area takes taps.
                menuList.forEachIndexed { index, myItem ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(shapes.medium)
                            .clickable { myItem.onClick.invoke() }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Weight 1 lets the icon and label take the remaining width, which pins
                        // the arrow to the end even with a long label.
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Unspecified tint keeps the drawable's own colours; with no tint set,
                            // Icon would paint it in the content colour.
                            Icon(
                                painter = painterResource(id = myItem.iconId),
                                contentDescription = null,
                                tint = Color.Unspecified,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(24.dp)
                            )
                            // The label carries the meaning, so both icons have no content
                            // description.
                            Text(
                                text = stringResource(id = myItem.text),
                                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                            )
                        }
                        // The trailing arrow is tinted with customColors.light, unlike the item
                        // icon, which keeps its own colours.
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = null,
                            tint = CustomTheme.customColors.light,
                            modifier = Modifier
                                .size(24.dp)
                        )
                    }
                    // Dividers go only between rows, so the rounded bottom edge has no line under
                    // it; seven items give six dividers, and a single item gives none.
                    if (index != menuList.size - 1) {
                        // The 16.dp horizontal inset matches the rows' horizontal padding, so each
                        // line starts under the icon and ends under the arrow.
                        MyDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .height(1.dp),
                        )
                    }
                }
            }
        }
    }
}
