/*
 * Defines four bottom navigation tabs. Each tab pairs a route string with light and dark
 * unselected icons, a selected icon and a title string resource.
 */
package com.meldevia.android.ui.main.compose

import com.meldevia.android.R

/**
 * Icon and title fields hold Android resource IDs rather than loaded values. Declaration order
 * sets the order of routes in navList.
 */
enum class BottomNavData(
    val route: String,
    val unselectLightIconId: Int,
    val unselectDarkIconId: Int,
    val selectLightIconId: Int,
    val title: Int) {

        /**
         * There is no selected-dark icon field, so the selected state has only one drawable,
         * whatever theme is active.
         */
        Dashboard(
               "dashboard",
                R.drawable.ic_dashboard_tab_unselect_light,
                R.drawable.ic_dashboard_tab_unselect_dark,
                R.drawable.ic_dashboard_tab_unselect_light,
                R.string.nav_tab_dashboard),

        Recommendation(
              "recommendation",
                R.drawable.ic_dashboard_recommendation_unselect_light,
                R.drawable.ic_dashboard_recommendation_unselect_dark,
                R.drawable.ic_dashboard_recommendation_unselect_light,
                R.string.nav_tab_recommendation),

        Strategy(
            "strategy",
                R.drawable.ic_dashboard_strategy_unselect_light,
                R.drawable.ic_dashboard_strategy_unselect_dark,
                R.drawable.ic_dashboard_strategy_unselect_light,
                R.string.nav_tab_strategy),

        Myself(
               "myself",
                R.drawable.ic_dashboard_myself_light,
                R.drawable.ic_dashboard_myself_dark,
                R.drawable.ic_dashboard_myself_light,
                R.string.nav_tab_myself)
}
