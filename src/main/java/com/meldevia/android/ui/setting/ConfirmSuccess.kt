/*
 * On success, runs onAuthSuccess, which shows a message and reloads settings.
 */
package com.meldevia.android.ui.setting

import com.meldevia.android.ui.base.Handler

suspend fun Handler<SettingViewModel, Any>.confirmSuccess() {
    onSuccess(true) { model, data -> model.onAuthSuccess(data) }
}
