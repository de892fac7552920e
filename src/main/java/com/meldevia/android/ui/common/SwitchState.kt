/*
 * The on and off values of a switch; they carry no data.
 */
package com.meldevia.android.ui.common

/**
 * The two positions of JCSwitch.
 */
enum class SwitchState {
    IS_ENABLED,
    NOT_ENABLED
}
