package com.meldevia.android.ui.common

/**
 * The tab of com.meldevia.android.common, under the name some screens import it by.
 */
typealias TabItem = com.meldevia.android.common.TabItem
