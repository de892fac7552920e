/*
 * Validates the change-password form held in shared Compose states and, when every field passes,
 * sends the hashed passwords through the activity's view model. All three error flags are written
 * before the check, so every bad field is marked at once.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.MessageDigestUtils
import kotlinx.coroutines.delay

class PassModifySubmit(
    private val currPassError: MutableState<Boolean>,
    private val currPass: MutableState<String>,
    private val newPassError: MutableState<Boolean>,
    private val newPass: MutableState<String>,
    private val rePassError: MutableState<Boolean>,
    private val rePass: MutableState<String>,
    private val activity: SettingActivity,
    private val changePassShow: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        currPassError.value = currPass.value.isBlank()
        newPassError.value = !LoginUtils.validPassword(newPass.value)
        rePassError.value = newPass.value != rePass.value


        if (!currPassError.value && !newPassError.value && !rePassError.value) {
            // Each value gets the same fixed suffix before hashing, so equal new and repeated
            // passwords still hash equal.
            activity.viewModel.passModify(
                MessageDigestUtils.md5(currPass.value + "lx"),
                MessageDigestUtils.md5(newPass.value + "lx"),
                MessageDigestUtils.md5(rePass.value + "lx")
            ) {
                it.onSuccess(true, { model, data ->
                    // Show the result message, then log out after a short delay
                    model.showMsgAuto(data)
                    delay(500)
                    model.preferencesHelper.logout()
                })
                // This sits outside onSuccess, so the dialog closes whenever the reply callback
                // runs, not only on success.
                changePassShow.value = false
            }
        }
    }
}
