/*
 * Loads and saves the user's investment preference through the repository's API service,
 * publishing the loaded result as observable UI data.
 */
package com.meldevia.android.ui.investment

import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.InvestPreference
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject

class InvestmentViewModel : BaseViewModel<InvestmentRepo> {
    @Inject
    constructor(repo: InvestmentRepo, appDispatcher: DispatcherProvider) : super(repo, appDispatcher)

    val investmentPref = UiData<InvestPreference>()

    /**
     * Must run in a coroutine; the property and this function share a name, which Kotlin allows.
     */
    suspend fun investmentPref() {
        investmentPref.assign(repo.apiService.investPreference())
        // On a failed request the stored result still holds the error state, and the user is told
        // to reopen the page.
        if (investmentPref.reqError()) {
            showMsgErr(R.string.reopen_page)
        }
    }

    /**
     * Returns the API result to the caller and leaves the stored preference untouched.
     */
    suspend fun saveInvestmentPref(req: InvestPreference) = repo.apiService.saveInvestPreference(req)
}
