/*
 * Injectable view model that adds nothing to BaseViewModel, binding DefaultRepository and a
 * dispatcher provider.
 */
package com.meldevia.android.ui.base

import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject

class DefaultViewModel
@Inject constructor(repository: DefaultRepository, appDispatcher: DispatcherProvider) : BaseViewModel<DefaultRepository>(repository, appDispatcher)
