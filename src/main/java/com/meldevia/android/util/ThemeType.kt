/*
 * Three theme modes, each tied to a fixed integer: SYSTEM 0, LIGHT 1, DARK 2.
 */
package com.meldevia.android.util

/**
 * The stored theme choice; type is the value kept in preferences (PREF_KEY_THEME_TYPE).
 */
enum class ThemeType(val type: Int) {
    SYSTEM(0),
    LIGHT(1),
    DARK(2),
}
