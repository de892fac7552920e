/*
 * Builds the header of the personal page: an avatar made from the stored email, the name and
 * membership badge, an expiry line, and a row of three tappable asset counters. It also places the
 * balance, server-card and refresh-card pieces after that header. MySelfHeaderInfo and MySelfAsset
 * each resolve MyselfViewModel with hiltViewModel from the nearest owner, so both read the same
 * userGroup state. When that state is empty, every value falls back to "--". The counters stay
 * disabled until the group id is above zero. getVipIconId turns that group id into a badge
 * drawable.
 */
package com.meldevia.android.ui.main.myself

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.clickableNoRipple
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.darkGray
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.emailName
import com.meldevia.android.util.emailPrefix
import com.meldevia.android.util.formatTo
import com.meldevia.android.util.launchX
import com.meldevia.android.util.format.haveDollarCommasDown

/**
 * Emits several siblings without a wrapping layout, so the caller's layout decides how the header,
 * the balance parts, the server card and the refresh-card dialog are stacked.
 */
@Composable
fun MySelfHeader() {
    Box(Modifier.fillMaxWidth()) {
        // MySelfAsset is passed as the slot that MySelfHeaderInfo places at the bottom of its
        // column, below the avatar row.
        MySelfHeaderInfo { MySelfAsset() }
    }
    //Balance
    StorageBalanceStatus()
    StorageBalance()

    UsingServerCard()
    BuyRefreshCardDialog()
}

@Composable
private fun MySelfAsset() {
    val model = hiltViewModel<MyselfViewModel>()
    val coroutineScope = rememberCoroutineScope()
    val userGroup = model.userGroup.value
    // Only the setter of the server dialog state is used here; the server-card column opens the
    // dialog through it.
    val (_, setServerDialog) = model.serverDialog
    // Local flag for the error shown when a server card is tapped with no cards left;
    // UsingServerCardErr receives both the flag and its setter.
    val (errorShow, setErrorShow) = remember { mutableStateOf(false) }
    UsingServerCardErr(errorShow, setErrorShow)
    Row(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The asset entries are only clickable for members with a group
        val canClick = remember {
            mutableStateOf(false)
        }
        // Keyed on the group object, so the effect reruns whenever a new group arrives. canClick
        // starts false, so the counters are disabled at least until this first runs. For example,
        // a null group or null groupId gives 0 and stays disabled, while groupId 2 enables all
        // three columns.
        LaunchedEffect(key1 = userGroup.value) {
            canClick.value = (userGroup.value?.groupId ?: 0L) > 0L
        }
        Column(
            modifier = Modifier
                .clip(shapes.medium)
                .clickable(
                    enabled = canClick.value,
                    onClick = {
                        coroutineScope.launchX {
                            // The deposit action runs in the composition's coroutine scope, so it
                            // is tied to this composable staying on screen.
                            depositAction(model)
                        }
                    }
                )
                .padding(5.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.balance),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTheme.typography.s12_medium_l20.copy(color = whitePure)
            )
            Text(
                text = userGroup.value?.let {
                    // The balance is formatted by haveDollarCommasDown; "--" is shown until a
                    // group is loaded.
                    it.balance.haveDollarCommasDown()
                } ?: "--",
                style = CustomTheme.typography.s18_bold_l16.copy(color = whitePure)
            )
        }
        Column(
            modifier = Modifier
                .clip(shapes.medium)
                .clickable(
                    enabled = canClick.value,
                    onClick = {
                        if ((userGroup.value?.serverCoupon ?: 0L) > 0L) {
                            model.serverStatus()
                            setServerDialog(true)
                        } else {
                            setErrorShow(true)
                        }
                    }
                )
                .padding(5.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.server_cards),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTheme.typography.s12_medium_l20.copy(color = whitePure)
            )
            Text(
                text = userGroup.value?.serverCoupon?.toString() ?: "--",
                style = CustomTheme.typography.s18_bold_l16.copy(color = whitePure)
            )
        }
        Column(
            modifier = Modifier
                .clip(shapes.medium)
                .clickable(
                    enabled = canClick.value,
                    onClick = {
                        model.launch {
                            // Unlike the deposit column, the refresh is started through the view
                            // model's launch rather than the composition scope.
                            refreshUserGroup(model)
                        }
                    }
                )
                .padding(5.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.refresh_cards),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTheme.typography.s12_medium_l20.copy(color = whitePure)
            )
            Text(
                text = userGroup.value?.refreshCardCount?.toString() ?: "--",
                style = CustomTheme.typography.s18_bold_l16.copy(color = whitePure)
            )
        }
    }
}

@Composable
private fun MySelfHeaderInfo(asset: @Composable ColumnScope.() -> Unit) {
    val model = hiltViewModel<MyselfViewModel>()
    val userInfo = model.userGroup.value
    val density = LocalDensity.current.density
    // The header has a fixed height of 180dp, and the status-bar inset is taken from inside that
    // height, so the avatar row and asset row share what remains.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(180.dp)
            .statusBarsPadding()
            .padding(16.dp, 10.dp, 16.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //head
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(whitePure),
                contentAlignment = Alignment.Center,
            ) {
                // The avatar circle shows emailPrefix of the stored email, or "--" when no email
                // is saved.
                Text(
                    text = model.preferencesHelper.getUserEmail()?.let {
                        it.emailPrefix()
                    } ?: "--",
                    style = CustomTheme.typography.s14_bold_l20.copy(color = darkGray)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(10.dp, 0.dp, 0.dp, 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = model.preferencesHelper.getUserEmail()?.let {
                            it.emailName()
                        } ?: "--",
                        modifier = Modifier.padding(0.dp, 0.dp, 7.dp, 0.dp),
                        style = CustomTheme.typography.s14_bold_l20.copy(color = whitePure)
                    )
                    // The badge appears only when a groupId is present, including 0, which
                    // getVipIconId maps to the free icon. Tapping it calls
                    // MySelfMembershipNavigation without a ripple.
                    userInfo.value?.groupId?.let { groupId ->
                        val id = getVipIconId(groupId)
                        Image(
                            painter = painterResource(id = id),
                            contentDescription = null, //decorative element
                            modifier = Modifier.clickableNoRipple { MySelfMembershipNavigation() }
                        )
                    }
                }
                //card
                if ((userInfo.value?.groupId ?: 0L) in 1L..4L) {
                    // Shown only for group ids 1 to 4, the same ids that get paid badges in
                    // getVipIconId. For example, id 0 or 5 hides the expiry line. endTime is
                    // formatted as day/month/year.
                    Text(
                        text = stringResource(R.string.membership_expires_on) + ": " + (userInfo.value?.let {
                            it.endTime.formatTo(
                                "dd/MM/yyyy"
                            )
                        } ?: "--"),
                        style = CustomTheme.typography.s10_medium_l20.copy(color = whitePure)
                    )
                }
                //card
            }
            // The weighted spacer takes the rest of the row's width after the avatar and name
            // column.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
            )
        }
        //head
        asset()
    }
}

/**
 * Maps a group id to its badge drawable. For example, 3 gives the pro icon, and 0, negative ids
 * and ids above 4 give the free icon.
 */
@DrawableRes
private fun getVipIconId(groupId: Long): Int {
    return when (groupId) {
        1L -> {
            R.drawable.ic_vip_basic
        }

        2L -> {
            R.drawable.ic_vip_advanced
        }

        3L -> {
            R.drawable.ic_vip_pro
        }

        4L -> {
            R.drawable.ic_vip_vip
        }

        else -> {
            // The fallback covers every id outside 1 to 4, so the function always returns a
            // drawable.
            R.drawable.ic_vip_free
        }
    }
}
