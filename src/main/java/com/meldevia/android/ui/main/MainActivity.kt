/*
 * Hosts the dashboard UI: a Compose Scaffold whose bottom bar has four destinations and whose
 * content is a NavHost driven by one NavController, which is also registered with NavUtils so code
 * outside the composition can navigate. Every bottom-bar tap and every resume asks the view model
 * to refresh the user group. navigateToRunningTab records a strategy id and switches to the
 * Strategy tab; initRunningTabPosition, given the server list, scrolls to that strategy at most
 * once and then forgets the id.
 */
package com.meldevia.android.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.backtest.elements.AnalyticsWebViewSingleton
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.common.Guide
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.main.compose.BottomNavData
import com.meldevia.android.ui.main.compose.DashboardContent
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel
import com.meldevia.android.util.NavUtils
import com.meldevia.android.util.navigateTo
import dagger.hilt.android.AndroidEntryPoint
import kotlin.Pair

@AndroidEntryPoint
class MainActivity : BaseComponentActivity<MainViewModel>() {
    private val TAG = "DashboardActivity"
    override val viewModel: MainViewModel by viewModels()

    @ExperimentalFoundationApi
    val strategyPagerState = PagerState { 2 }
    val runningListState = LazyListState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Indexing the singleton with this activity runs its get operator once per creation,
        // before any UI is composed.
        AnalyticsWebViewSingleton[this]
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest intent instead of the
        // launch one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other activities, so the user group is
        // refreshed each time.
        getUserLevel()
    }


    @Composable
    override fun ProvideCompose() {
        val navController = rememberNavController()
        // Runs on each recomposition, re-registering the same remembered controller.
        NavUtils.get().init(navController)

        SetUpDashboardCompose(
            currentDest = navController.currentBackStackEntryAsState().value?.destination?.route,
            onItemClick = { newItem ->
                if (navController.currentDestination?.route == newItem) {
                    return@SetUpDashboardCompose
                }
                navController.navigate(newItem) {
                    // Popping to the start destination keeps the back stack shallow. For example,
                    // Dashboard, then Strategy, then Myself leaves only start and Myself, with
                    // Strategy's state saved for restoreState to bring back later.
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
                getUserLevel()
            },
            setupNavHost = {
                ProvideComposeNavHost(navController, this@MainActivity)
            }
        )
    }

    @Composable
    private fun SetUpDashboardCompose(
        currentDest: String?,
        onItemClick: (String) -> Unit = {},
        setupNavHost: @Composable () -> Unit
    ) {
        val scaffoldState = rememberScaffoldState(
            drawerState = rememberDrawerState(
                initialValue = DrawerValue.Closed
            )
        )
        rememberCoroutineScope()

        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = {
                BottomNavigation(
                    items = listOf(
                        BottomNavData.Dashboard,
                        BottomNavData.Recommendation,
                        BottomNavData.Strategy,
                        BottomNavData.Myself,
                    ),
                    currentDest = currentDest,
                    onItemClick = onItemClick
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                setupNavHost()
            }
        }
    }

    internal fun getUserLevel() {
        viewModel.updateUserGroupIfNeed()
    }

    fun navigateToRunningTab(strategyId: Long) {
        // Stored before navigating so initRunningTabPosition can read it once the Strategy tab's
        // list is ready.
        runningListScrollTo = strategyId

        // Posted to the UI thread so this method can be called from any thread.
        runOnUiThread {
            NavUtils.get().navHostController.navigateTo(BottomNavData.Strategy.route)
        }
    }

    private var runningListScrollTo: Long? = null

    suspend fun initRunningTabPosition(
        serverList: List<Pair<ServerStatus.Server, RunningStrategy?>>,
        scrollFn: suspend (Int) -> Unit,
    ) {
        try {
            runningListScrollTo?.let { itemId ->
                val indexOf = serverList.indexOfFirst { itemId == it.second?.strategyID }
                if (indexOf >= 0) {
                    // Found index
                    scrollFn(indexOf)
                }
            }
        } finally {
            // Reset
            runningListScrollTo = null
        }
    }

    @Composable
    override fun ProvideComposeLightPreview() {
        // The preview passes an empty route and an empty nav host, so only the scaffold and bottom
        // bar are drawn.
        SetUpDashboardCompose(currentDest = "") {

        }
    }
}
