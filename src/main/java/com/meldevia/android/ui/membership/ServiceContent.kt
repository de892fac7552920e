/*
 * Draws the membership screen's service section from MembershipViewModel state. The pager's
 * current page picks one of four plan groups and a tint. That group is written back as the
 * selected group and drives everything below: the tint of the header stars, the icon list from
 * getIconResList, the values of five fixed ServiceItem cells, and one cell for each extra service
 * item. The lock flag given to every cell is true unless the shown plan's id equals the user's
 * groupId. Cells sit two per row in a FlowRow, each sized from the screen width.
 */
package com.meldevia.android.ui.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.advancedLight
import com.meldevia.android.ui.theme.basicLight
import com.meldevia.android.ui.theme.deep
import com.meldevia.android.ui.theme.proLight
import com.meldevia.android.ui.theme.vipLight
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.format.DoubleUtils
import com.google.accompanist.pager.PagerState
import java.math.RoundingMode

// Service section of the membership screen: the plan header, the fee and limit
// rows of the plan on the current page, and the list of extra services.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServiceContent(pagerState: PagerState) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so this
    // composable shares state with any other composable that asks for MembershipViewModel under
    // the same owner.
    val mViewModel = hiltViewModel<MembershipViewModel>()
    // This is the id of the user's current plan. It is compared with the shown plan's id to decide
    // whether the item buttons appear.
    val groupId by mViewModel.groupId
    // selectedGroup is destructured into its value and its setter. Reading the value here makes
    // this composable recompose when the selection changes, including a change made by setGroup
    // below.
    val (group, setGroup) = mViewModel.selectedGroup
    // The four plan groups are read by delegation, so a change in any of them recomposes the
    // section even when another page is shown.
    val basicGroup by mViewModel.basicGroup
    val advancedGroup by mViewModel.advancedGroup
    val proGroup by mViewModel.proGroup
    val vipGroup by mViewModel.vipGroup
    // This stays basicLight unless the current page maps to one of the four plans.
    var pinkColor = basicLight
    val density = LocalDensity.current
    // Despite its name, this holds the Context, and only the display metrics of its resources are
    // read.
    val configuration = LocalContext.current
    // The width comes from the display metrics in pixels and is converted with the current
    // density. For example, 1080 px at density 3.0 gives 360 dp.
    val screenWidthDp = with(density) { configuration.resources.displayMetrics.widthPixels.toDp() }
    val scope = rememberCoroutineScope()
    // The pager is 0-based and the cases are 1-based, so page 0 shows the basic plan and page 3
    // the VIP plan. Any other page leaves the selected plan unchanged and keeps the basic tint.
    // setGroup runs during composition, so it is called again on every recomposition.
    when (pagerState.currentPage + 1) {
        // Page 0 maps here: the basic group becomes the selected one and the stars use basicLight.
        1 -> {
            setGroup(basicGroup)
            pinkColor = basicLight
        }

        // Page 1 selects the advanced group with the advancedLight tint.
        2 -> {
            setGroup(advancedGroup)
            pinkColor = advancedLight
        }

        // Page 2 selects the pro group with the proLight tint.
        3 -> {
            setGroup(proGroup)
            pinkColor = proLight
        }

        // Page 3 selects the VIP group with the vipLight tint.
        4 -> {
            setGroup(vipGroup)
            pinkColor = vipLight
        }
    }
    // The icon list is indexed positionally. Slots 0 to 4 belong to the five fixed rows, and extra
    // service i uses slot i + 5. The list must therefore hold at least 5 + items.size entries, or
    // indexing throws.
    val icons = getIconResList(group?.id)
    var otherServiceItems = group?.items
    // True unless the shown plan is the user's current plan
    val showServices = group == null || groupId != group.id
    // The outer Column centers its children and draws the deep background with 24dp rounded top
    // corners and square bottom ones.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                deep, shape = RoundedCornerShape(
                    topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                )
            )
            .padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header row centers the Service title between two star-line icons, both tinted with
        // the plan color chosen above.
        Row(
            modifier = Modifier
                .wrapContentSize(), verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp offset moves the icon down when it is drawn without changing the size the
            // Row measures, so the title stays centered on the unshifted box.
            Icon(
                painter = painterResource(R.drawable.ic_basic_star_line_left),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp, 16.dp)
                    .offset(0.dp, 4.dp),
                tint = pinkColor
            )
            Spacer(
                modifier = Modifier
                    .width(20.dp)
            )
            // The title is a literal string, the same for every plan and locale.
            Text(
                text = "Service", style = CustomTheme.typography.s16_bold_l24.copy(
                    color = whitePure
                )
            )
            Spacer(
                modifier = Modifier
                    .width(20.dp)
            )
            Icon(
                painter = painterResource(R.drawable.ic_basic_star_line_right),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp, 16.dp)
                    .offset(0.dp, 4.dp),
                tint = pinkColor
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Cell width is (screenWidthDp - 42dp) / 2. The two 16dp side paddings and one 8dp gap
        // take 40dp, so at 360dp each cell is 159dp. Two cells plus the gap use 326dp of the 328dp
        // available, and a third cell wraps to the next line.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    deep, shape = RoundedCornerShape(
                        topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                    )
                )
                .padding(start = 16.dp, top = 10.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Two items per row
            Column(
                modifier = Modifier
                    .width((screenWidthDp - 42.dp) / 2)
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fee is rounded up to two decimals, so 99.991 is shown as $100.00/Yr. When
                // the plan or its fee is null, the row shows "--".
                ServiceItem(
                    iconRes = icons[0],
                    title = stringResource(R.string.annual_membership_fee),
                    value = if (group?.fee != null) "$${
                        DoubleUtils.formatWithComma(
                            group.fee, 2, RoundingMode.CEILING
                        )
                    }/Yr" else "--",
                    lock = showServices
                )
            }
            
            // Every cell repeats the same Column width and 16dp bottom padding, and that padding
            // supplies the vertical gap between FlowRow lines.
            Column(
                modifier = Modifier
                    .width((screenWidthDp - 42.dp) / 2)
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Unlike the fee, this call passes no rounding mode, so the formatter's default
                // applies.
                ServiceItem(
                    iconRes = icons[1],
                    title = stringResource(R.string.max_investment_amount),
                    value = if (group?.maxInvest != null) "$${
                        DoubleUtils.formatWithComma(
                            group.maxInvest, 2
                        )
                    }" else "--",
                    lock = showServices
                )
            }

            Column(
                modifier = Modifier
                    .width((screenWidthDp - 42.dp) / 2)
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The running-strategy limit is shown as the raw number from the group, with no
                // formatting.
                ServiceItem(
                    iconRes = icons[2],
                    title = stringResource(R.string.max_running_strategies),
                    value = "${group?.maxStrategyCount}",
                    lock = showServices
                )
            }

            Column(
                modifier = Modifier
                    .width((screenWidthDp - 42.dp) / 2)
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The star count is followed by the literal word Stars.
                ServiceItem(
                    iconRes = icons[3],
                    title = stringResource(R.string.top_recommended_strategies),
                    value = "${group?.maxStrategyStar} Stars",
                    lock = showServices
                )
            }

            Column(
                modifier = Modifier
                    .width((screenWidthDp - 42.dp) / 2)
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the last of the five fixed cells and takes icon slot 4, so extra
                // services start at slot 5.
                ServiceItem(
                    iconRes = icons[4],
                    title = stringResource(R.string.ai_recommended_count),
                    value = "${group?.maxCommendCount}",
                    lock = showServices
                )
            }
            
            // Extra services follow the five fixed rows in list order. A null list adds nothing.
            otherServiceItems?.forEachIndexed { index, item ->
                Column(
                    modifier = Modifier
                        .width((screenWidthDp - 42.dp) / 2)
                        .padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null content becomes an empty label. Each item's own enable flag is passed
                    // through, while button visibility is the same for every row.
                    ServiceItem(
                        iconRes = icons[index + 5],
                        title = item.content ?: "",
                        value = stringResource(R.string.available),
                        lock = showServices,
                        enable = item.enable
                    )
                }
            }
        }
    }
}
