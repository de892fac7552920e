/*
 * Click handler that calls launchX on the supplied scope and, inside that block, runs the
 * suspending onCheck callback through settingActivitySettingButton11.
 */
package com.meldevia.android.ui.setting

import com.meldevia.android.util.launchX

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

internal class SettingActivitySettingButton1(
    private val scope: CoroutineScope,
    private val onCheck: suspend () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        scope.launchX {
            settingActivitySettingButton11(
                onCheck,
            )
        }
    }
}
