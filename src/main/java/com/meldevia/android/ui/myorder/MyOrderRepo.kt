/*
 * Exposes order listing, order cancellation, single-order lookup and the currency map as suspend
 * calls, each passing its arguments unchanged to the apiService held by BaseRepository and
 * returning its RespData as received.
 */
package com.meldevia.android.ui.myorder

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.Page
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.MyOrder
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * One instance is shared within its injection component, built from the ApiService and
 * PreferencesHelper handed up to BaseRepository.
 */
@Singleton
class MyOrderRepo @Inject constructor(
    apiService: ApiService,
    preferencesHelper: PreferencesHelper
) : BaseRepository(apiService, preferencesHelper) {


    /**
     * page has no default, so every caller must supply it; status defaults to null and pageSize to
     * 10.
     */
    suspend fun orderList(
        @Query("status") status: Int? = null,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): RespData<Page<MyOrder>> {
        return apiService.orderList(status, page, pageSize)
    }

    suspend fun cancelOrder(
        @Path("id") id: Long
    ): RespData<Any> {
        return apiService.cancelOrder(id)
    }

    suspend fun queryOrder(
        @Path("id") id: Long
    ): RespData<OrderInfo> {
        return apiService.queryOrder(id)
    }

    suspend fun currencyList():RespData<Map<String,@JvmSuppressWildcards MutableList<Currency>>>{
        return apiService.currencyList()
    }
}
