/*
 * Extension on LoginActivity that passes the new invite code and the API service straight to
 * agentExposure, suspending until that call returns.
 */
package com.meldevia.android.ui.login

import com.meldevia.android.data.network.ApiService

internal suspend fun LoginActivity.exposeInviteCode(
    newInviteCode: String,
    apiService: ApiService
) {
    agentExposure(newInviteCode, apiService)
}
