package com.meldevia.android.service

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.util.coroutines.DispatcherProvider
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject

/**
 * The app's Firebase Cloud Messaging service; its fields come from the service component through
 * MyFireBaseMessagingService_GeneratedInjector when it is created.
 */
@AndroidEntryPoint
class MyFireBaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var appDispatcher: DispatcherProvider

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as MyFireBaseMessagingService_GeneratedInjector)
            .injectMyFireBaseMessagingService(this)
        super.onCreate()
    }
}
