/*
 * A foreground service that mirrors one render's StateFlow in a single notification. follow stores
 * the flow in the companion and starts the service. onStartCommand creates the channel, goes
 * foreground with an indeterminate placeholder, and collects the flow on a main-thread scope
 * through a RenderStateCollector that is given this service. The three public update methods post
 * under the same NOTIFICATION_ID, so each one replaces the notification on screen rather than
 * adding another. onDestroy cancels the scope, which ends the collection.
 */
package com.cyvizo.renderer.renderer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.cyvizo.renderer.data.model.RenderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import render.service.InjectableRenderService
import render.service.RenderBinder
import render.service.RenderStateCollector

/**
 * Shows an export's progress, completion and error as a notification, driven by the render state
 * handed to [follow] through [RenderStateCollector]; it stops itself when the render ends.
 */
class RenderService : InjectableRenderService() {

    companion object {
        private const val CHANNEL_ID = "render"
        private const val NOTIFICATION_ID = 1001

        /**
         * Written by follow on the caller's thread and read in onStartCommand on the main thread,
         * so volatile makes the latest write visible there. It holds one flow only: a second
         * follow before the start replaces the first.
         */
        @Volatile
        private var followed: StateFlow<RenderState>? = null

        /** Starts the service for this render's state. */
        fun follow(context: Context, state: StateFlow<RenderState>) {
            // Must be set before startService, because onStartCommand reads it.
            followed = state
            context.startService(Intent(context, RenderService::class.java))
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and any other collectors in
     * it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Video export", NotificationManager.IMPORTANCE_LOW))
        // An indeterminate bar (max 0, indeterminate true) shows until the first state arrives.
        startForeground(NOTIFICATION_ID, builder("Preparing video…").setProgress(0, 0, true).build())
        // When no flow was set, only the placeholder is shown and nothing updates it.
        followed?.let { state -> scope.launch { state.collect(RenderStateCollector(this@RenderService)) } }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun builder(title: String): NotificationCompat.Builder =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setOnlyAlertOnce(true)

    private fun show(builder: NotificationCompat.Builder) {
        getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, builder.build())
    }

    fun updateNotification(percent: Int) {
        // For example, percent 42 gives the text "42%" and a bar at 42 of 100.
        show(builder("Rendering video").setContentText("$percent%").setProgress(100, percent, false).setOngoing(true))
    }

    fun updateNotificationComplete() {
        // No progress is set here, so the bar disappears. Auto-cancel lets a tap dismiss the
        // notification.
        show(builder("Video ready").setSmallIcon(android.R.drawable.stat_sys_download_done).setAutoCancel(true))
    }

    fun updateNotificationError(message: String) {
        show(builder("Export failed").setContentText(message).setSmallIcon(android.R.drawable.stat_notify_error))
    }

    override fun onBind(intent: Intent?): IBinder = RenderBinder()

    override fun onDestroy() {
        // The scope is cancelled before super so that collection stops while the service is still
        // valid.
        scope.cancel()
        super.onDestroy()
    }
}
