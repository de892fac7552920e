/*
 * Injectable provider that keeps all three default dispatchers from DispatcherProvider unchanged.
 */
package com.meldevia.android.util.coroutines

import javax.inject.Inject

class AppDispatcherProvider @Inject constructor() : DispatcherProvider
