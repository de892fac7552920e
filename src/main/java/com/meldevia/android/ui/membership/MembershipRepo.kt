/*
 * Gives the membership screens their VIP data. The two suspend calls pass straight through to the
 * API service, and the user name comes from stored preferences.
 */
package com.meldevia.android.ui.membership

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository

import javax.inject.Inject

class MembershipRepo @Inject constructor(
    apiService: ApiService,
    preferencesHelper: PreferencesHelper
) : BaseRepository(apiService, preferencesHelper) {

    suspend fun userGroup(): RespData<VipBalanceInfo> = apiService.userGroup()

    suspend fun allGroup(): RespData<List<VipGroup>> = apiService.allGroup()

    /**
     * A getter, so preferences are read again on every access.
     */
    val username: String? get() = preferencesHelper.getUserName()

}
