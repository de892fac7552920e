/*
 * Binds BaseViewModel to MainRepo and an injected dispatcher provider without adding any behavior
 * of its own.
 */
package com.meldevia.android.ui.main

import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.util.coroutines.DispatcherProvider

import javax.inject.Inject

class MainViewModel @Inject constructor(repo: MainRepo, appDispatcher: DispatcherProvider) :
    BaseViewModel<MainRepo>(repo, appDispatcher)
