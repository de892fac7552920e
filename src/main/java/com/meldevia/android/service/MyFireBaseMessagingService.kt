package com.meldevia.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.meldevia.android.R
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.util.coroutines.DispatcherProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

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

    private val scope = CoroutineScope(SupervisorJob())

    /**
     * A new push token goes to the server (user/token); a failed call is only logged.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch(appDispatcher.io()) {
            try {
                val resp = apiService.registerFireBaseToken(token)
                Log.i("FireBaseMessaging", "registerFireBaseToken ${if (resp.success()) "success" else "error"}")
            } catch (e: Exception) {
                Log.e("FireBaseMessaging", "registerFireBaseToken", e)
            }
        }
    }

    /**
     * Shows the message's notification part (title and body) as a notification of the app.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val notification = message.notification ?: return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
        manager.notify(message.messageId.hashCode(), builder.build())
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL_ID = "meldevia_push"
    }
}
