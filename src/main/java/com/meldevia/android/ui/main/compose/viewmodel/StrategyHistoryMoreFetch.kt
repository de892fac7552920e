package com.meldevia.android.ui.main.compose.viewmodel

// Loads the next page of strategy history, 10 entries at a time.
internal suspend inline fun StrategyViewModel.strategyHistoryMoreFetch(cursor: Int) =
    repo.strategyHistory(cursor, 10)
