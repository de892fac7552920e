/*
 * Handles a click on a language list item by storing the clicked index in the shared
 * selected-index state and then reporting that entry's string through onChange.
 */
package com.meldevia.android.ui.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SettingActivitySelectLanguage11(
    private val thisColumn: ColumnScope,
    private val onChange: Function1<String, Unit>,
    private val dataSource: List<Pair<String, Int>>,
    private val selectedIndexDelegate: MutableState<Int>,
) : Lambda<Unit>(2), Function2<Int, Pair<String, Int>, Unit> {
    override fun invoke(p1: Int, p2: Pair<String, Int>) {
        selectedIndexDelegate.value = p1
        // The string is read from dataSource by index rather than from p2, so p1 must be a valid
        // index or the lookup throws IndexOutOfBoundsException.
        onChange.invoke(dataSource[p1].first)
    }
}
