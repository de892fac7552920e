/*
 * Lists every BottomNavData route in declaration order, from dashboard to myself.
 */
@file:JvmName("BottomNavDataKt")

package com.meldevia.android.ui.main.compose

val navList = BottomNavData.values().map { it.route }
