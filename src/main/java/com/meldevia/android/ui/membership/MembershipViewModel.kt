/*
 * Holds the state behind a membership screen: the user's level and expiry time, the four group
 * slots, the selected group, and the results of the currency and subscription requests. load
 * fetches the user's group and the full group list in parallel and keeps refreshing true for
 * roughly 500 ms at least. allGroup fills the group slots and the default selection inside one
 * snapshot, so observers see them together. subscribeSubmit posts a subscription and reports back
 * through its callbacks, and getVipLevelIcon maps the stored group id to a drawable.
 */
package com.meldevia.android.ui.membership

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot

import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.data.network.model.vip.SubscribeDto
import com.meldevia.android.data.network.model.vip.SubscribeVipVo
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.util.coroutines.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class MembershipViewModel @Inject constructor(
    repo: MembershipRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<MembershipRepo>(repo, appDispatcher) {

    val endTime = mutableStateOf(0L)

    val groupId = mutableStateOf(0L)

    val initPage: MutableState<Int?> = mutableStateOf(null)


    val username: MutableState<String?> = mutableStateOf(null)

    val basicGroup: MutableState<VipGroup?> = mutableStateOf(null)
    val advancedGroup: MutableState<VipGroup?> = mutableStateOf(null)
    val proGroup: MutableState<VipGroup?> = mutableStateOf(null)
    val vipGroup: MutableState<VipGroup?> = mutableStateOf(null)


    val selectedGroup: MutableState<VipGroup?> = mutableStateOf(null)

    //会员订查询
    val subscribePayDialog = mutableStateOf(false)
    val currencyList: UiData<Map<String, MutableList<Currency>>> = UiData()
    val subscribeSubmitData: UiData<SubscribeVipVo> = UiData()


    val refreshing = mutableStateOf(false)

    //下拉刷新
    suspend fun load() {
        username.value = repo.username

        val ts = System.currentTimeMillis()
        try {
            refreshing.value = true
            listOf(
                async {
                    userGroup()
                },
                async {
                    allGroup()
                }
            ).awaitAll()
            // Pads the refresh so the indicator does not just flicker. If the fetches took 120 ms,
            // it waits another 380 ms. If they took 700 ms, dt is -200 and delay returns at once.
            val dt = 500 - (System.currentTimeMillis() - ts)
            delay(dt)
        } finally {
            refreshing.value = false
        }
    }

    //用户会员等级
    private suspend fun userGroup() {
        val data = repo.userGroup()
        if (data.success()) {
            data.data?.run {
                // The qualifier is needed because, inside run, endTime and groupId resolve to the
                // response's own fields.
                this@MembershipViewModel.endTime.value = endTime
                this@MembershipViewModel.groupId.value = groupId
                // Group id 2 gives page 1 and id 4 gives page 3. Any other id, including 1 and the
                // initial 0, gives page 0.
                initPage.value = when (this@MembershipViewModel.groupId.value) {
                    2L -> 1
                    3L -> 2
                    4L -> 3
                    else -> 0
                }
            }
        } else {
            showMsgErr(data.msg)
        }
    }

    //所有会员等级
    private suspend fun allGroup() {
        val data = repo.allGroup()
        // The groups and the selection are published together: the screen shows the plans once
        // the basic group is there, and reads the selection then.
        if (data.success()) Snapshot.withMutableSnapshot {
            data.data?.forEach {
                when (it.id) {
                    1L -> basicGroup.value = it
                    2L -> advancedGroup.value = it
                    3L -> proGroup.value = it
                    4L -> vipGroup.value = it
                }
            }
            // The basic group becomes the default only when the response contains it; otherwise
            // the earlier selection stays.
            if (basicGroup.value != null) {
                selectedGroup.value = basicGroup.value
            }
        }
    }

    suspend fun currencyList() {
        val resp = repo.apiService.currencyList()
        currencyList.assign(resp)
    }

    suspend fun subscribeSubmit(
        req: SubscribeDto,
        handleCheckDialog: () -> Unit,
        onSuccess: () -> Unit
    ) {
        val d = repo.apiService.subscribeVip(req)
        subscribeSubmitData.assign(d, false, true)
        // On failure the dialog callback runs only when there is a message. With no message, the
        // method returns without any callback.
        if (!subscribeSubmitData.reqSuccess()) {
            subscribeSubmitData.msg.value?.run {
                showMsgErr(this)
                handleCheckDialog()
            }
            return
        }
        // A successful response with a null value triggers neither callback.
        if (subscribeSubmitData.value.value != null) {
            handleCheckDialog()
            onSuccess()
        }
    }

    /**
     * Ids outside 1 to 4, such as the initial 0 before userGroup succeeds, fall back to the free
     * icon.
     */
    fun getVipLevelIcon(): Int = when (groupId.value) {
        1L -> R.drawable.ic_vip_basic
        2L -> R.drawable.ic_vip_advanced
        3L -> R.drawable.ic_vip_pro
        4L -> R.drawable.ic_vip_vip
        else -> R.drawable.ic_vip_free
    }

}
