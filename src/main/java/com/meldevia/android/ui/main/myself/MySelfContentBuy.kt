/*
 * Shows the Myself purchase block only after the user's group has loaded from MyselfViewModel,
 * fading and expanding in once it appears. The groupId then decides which content is shown: the
 * membership card, or the VIP member and server options.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

@Composable
fun MySelfContentBuy(
    clickMemberShip: () -> Unit,
    clickBuyServer: () -> Unit,) {
    val myselfViewModel  = hiltViewModel<MyselfViewModel>()
    // Reading the state's value during composition makes this block recompose whenever userGroup
    // changes.
    val accountBalanceInfo = myselfViewModel.userGroup.value.value
    // The block stays hidden until a group with a non-null groupId is loaded.
    val visibly = accountBalanceInfo?.groupId != null
    AnimatedVisibility(
        visible = visibly,
        enter = fadeIn() + expandVertically()
    ) {
        // A groupId of 0 shows the membership purchase card; any other id shows the VIP member and
        // server options.
        when(accountBalanceInfo?.groupId){
            0L->{
                MyCard {
                    MySelfContentBuyContent(clickMemberShip)
                }
            }
            else->{
                MyselfVipMemberAndServer(clickMemberShip,clickBuyServer)
            }
        }
    }
}
