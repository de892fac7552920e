/*
 * Draws a grid of server number buttons followed by a line about the selected server, and keeps
 * the view model's selected server in step with a local selected index. Each composition walks the
 * server list once in order. It keeps the first expired server it finds as the only expired one
 * that can be picked. When nothing is chosen yet, it applies either that server as a default or
 * the view model's preselected name. From that state it picks each button's colours and tap rule.
 * Every selection writes both the local index pair and setSelectServer, whose value
 * PurchaseBottomContent and PurchaseServerDialog read.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.theme.BlackGray
import com.meldevia.android.ui.theme.Deep
import com.meldevia.android.ui.theme.Disabled
import com.meldevia.android.ui.theme.DisabledText
import com.meldevia.android.ui.theme.FourthDeep
import com.meldevia.android.ui.theme.ProLight
import com.meldevia.android.ui.theme.WhitePure
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.formatTo

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SelectServerContent() {
    val vm = hiltViewModel<PurchaseServerViewModel>()
    val serverStatus = vm.serverStatus.value
    // selectServer is read here only by the info row at the end, and every write goes through
    // setSelectServer. The view model's serverName acts as a preselection and is never written
    // here.
    val (selectServer, setSelectServer) = vm.selectServer
    val (serverName, _) = vm.serverName
    // first is the selected index, with -1 meaning none; second is null until a selection has been
    // made.
    val selectIndex = remember {
        mutableStateOf<Pair<Int, ServerStatus.Server?>>(-1 to null)
    }

    val density = LocalDensity.current
    val screenWidth = with(density) {
        // Screen width in dp as a plain Float, used below to size the buttons.
        LocalContext.current.resources.displayMetrics.widthPixels.toDp().value
    }
    // Server number of the expired server that is shown as the next one to unlock
    val toLockServerNum = remember {
        // This value is remembered across recompositions, so the candidate chosen in one pass is
        // the one compared against in the next pass.
        mutableStateOf<Long?>(null)
    }
    TitleWithStar(stringResource(id = R.string.select_server_number))
    Spacer(modifier = Modifier.height(10.dp))

    // When the status is null no buttons are drawn, but the spacer and info row below still are. A
    // null server list draws an empty row.
    serverStatus.value?.let { status ->
        val servers = status.servers?.toMutableList() ?: emptyList()
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The checks below depend on list order. Which expired server becomes the candidate,
            // and which index is selected by default, both follow the order of status.servers.
            servers.forEachIndexed { index, server ->
                if (server.serverName == toLockServerNum.value) {
                    // A remembered candidate that is no longer expired is cleared here, before the
                    // expired check below. That lets the next expired server in this same pass
                    // become the candidate.
                    if (!server.expired) toLockServerNum.value = null
                }
                // For example, take server 1 valid, server 2 expired and server 3 expired, with no
                // preselected name. Server 2 becomes the candidate and the default selection at
                // index 1, and server 3 stays locked and cannot be tapped.
                if (server.expired) {
                    // Only the first expired server met while no candidate is set becomes the one
                    // to unlock. Later expired servers stay locked and cannot be tapped.
                    if (toLockServerNum.value == null) {
                        toLockServerNum.value = server.serverName
                        // With no server name from the view model, the unlock candidate becomes
                        // the default selection.
                        if (serverName == null) {
                            selectIndex.value = index to server //set default selected
                            // The view model is updated along with the local index, so the info
                            // row below, which reads the view model's value, agrees with the
                            // highlighted button.
                            setSelectServer(server)
                        }
                    }
                }
                // The preselected name is compared with each server's serverName. If no server
                // matches, this step selects nothing and the highlight stays where it was.
                serverName?.let {
                    if (it == server.serverName) {
                        // A preselected name is applied only while nothing is selected yet. Once a
                        // pair with a server is stored, recomposition never overrides the user's
                        // tap.
                        if (selectIndex.value.second == null){
                            selectIndex.value =
                                index to server
                            setSelectServer(server)
                        }
                    }
                }
                // The selected button always uses the highlight colours, whether or not it is
                // expired.
                val (border, color) = if (selectIndex.value.first == index) {
                    BorderStroke(
                        width = 1.dp,
                        color = ProLight
                    ) to ButtonDefaults.buttonColors(
                        backgroundColor = ProLight,
                        contentColor = FourthDeep,
                    )
                } else {
                    // Index 0 is drawn with disabled colours but is still clickable when not
                    // expired. Expired servers look active only if they are the unlock candidate.
                    if (!server.expired)
                        BorderStroke(
                            width = 1.dp,
                            color = if (index == 0) {
                                Disabled
                            } else {
                                BlackGray
                            }
                        ) to ButtonDefaults.buttonColors(
                            backgroundColor = if (index == 0) {
                                Disabled
                            } else {
                                Deep
                            },
                            contentColor = if (index == 0) {
                                DisabledText
                            } else {
                                WhitePure
                            },
                        ) else BorderStroke(
                        width = 1.dp,
                        color = if (server.serverName == toLockServerNum.value)
                            BlackGray else Disabled
                    ) to ButtonDefaults.buttonColors(
                        backgroundColor = if (server.serverName == toLockServerNum.value)
                            Deep else Disabled,
                        contentColor = if (server.serverName == toLockServerNum.value)
                            BlackGray else DisabledText,
                    )
                }
                Box(modifier = Modifier.wrapContentSize()) {
                    // Four buttons per row: on a 360dp screen each is (360 - 32 - 27) / 4 =
                    // 75.25dp wide. Taps are ignored for expired servers other than the unlock
                    // candidate. Index 0 gets no ripple.
                    Button(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .width((screenWidth.dp - 32.dp - 27.dp) / 4)
                            .height(30.dp),
                        onClick = {
                            if (!server.expired || server.serverName == toLockServerNum.value) {
                                selectIndex.value = index to server
                                // A tap writes the same two values as the default and preselection
                                // paths above, so a later composition sees a non-null second value
                                // and leaves the user's choice in place.
                                setSelectServer(server)
                            }
                        },
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                        interactionSource = if (index == 0) remember { NoRippleInteractionSource() } else remember {
                            MutableInteractionSource()
                        },
                        border = border,
                        colors = color,
                        shape = CustomTheme.shapes.round_dp_6,
                    ) {
                        // selectServerPrefix returns content for this index. It is invoked here
                        // with the button's RowScope as its receiver.
                        selectServerPrefix(index)(this)
                    }
                    // The lock icon marks every expired server. Its tint follows selection so it
                    // stays visible on the highlight colour.
                    if (server.expired) {
                        Icon(
                            modifier = Modifier.align(
                                Alignment.TopEnd
                            ),
                            painter = painterResource(id = R.drawable.ic_server_lock),
                            contentDescription = null,
                            tint = if (index == selectIndex.value.first) FourthDeep else BlackGray
                        )
                    }
                }
            }
        }
    }
    Spacer(modifier = Modifier.height(10.dp))
    // This row reads the view model's selected server rather than the local index, and it stays
    // empty while that value is null.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Expired selections show the unlock message; valid ones show their end date formatted as
        // "MMM dd,yyyy".
        selectServer?.let { server ->
            if (server.expired) {
                Text(
                    text = String.format(
                        stringResource(id = R.string.unlock_new_server_info),
                        formatServerName(server.serverName.toString())
                    ),
                    style = CustomTheme.typography.s12_medium_l15.copy(color = BlackGray)
                )
            } else {
                // The valid-until string takes two arguments in order: the padded server number,
                // then endTime formatted through formatTo.
                Text(
                    text = String.format(
                        stringResource(id = R.string.server_valid_until_info),
                        formatServerName(server.serverName.toString()),
                        server.endTime.formatTo("MMM dd,yyyy")
                    ),
                    style = CustomTheme.typography.s12_medium_l15.copy(color = BlackGray)
                )
            }
        }
    }
}

/**
 * Pads the number to three digits after "#": 7 gives "#007", 42 gives "#042", and 123 or 1234 keep
 * all their digits ("#123", "#1234").
 */
private fun formatServerName(name: String): String {
    // Only the string's length is checked, not whether it holds digits, so "ab" gives "#0ab" just
    // as "42" gives "#042".
    return when (name.length) {
        1 -> "#00$name"
        2 -> "#0$name"
        else -> "#$name"
    }
}
