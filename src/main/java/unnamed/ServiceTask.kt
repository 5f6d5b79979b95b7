package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ServiceInfo
import android.os.Build
import com.example.research.R
import com.example.research.feature.download.service.DictionaryForegroundService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** A state of downloads, imports or indexing that the foreground service follows. */
class StateHolder(val flow: MutableStateFlow<IndexingIntentState?> = MutableStateFlow(null))

/** Hands each state of flow [index] to [service]. */
class ServiceTask(private val service: DictionaryForegroundService, private val index: Int) : FlowCollector<IndexingIntentState?> {
	override suspend fun emit(value: IndexingIntentState?) {
		// The index goes along, so the service can tell which flow sent each state.
		service.onState(index, value)
	}
}

/** The foreground notification of [service]. */
class ForegroundNotification(private val service: DictionaryForegroundService) {
	private val manager = service.getSystemService(NotificationManager::class.java)!!

	/** Shows the service in the foreground at [progress] (0..1, or below 0 when not known yet). */
	fun show(progress: Float) {
		// Channels exist from API 26. Creating an existing channel again updates its name but
		// keeps its importance.
		val builder = if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(NotificationChannel(CHANNEL, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
			Notification.Builder(service, CHANNEL)
		} else {
			@Suppress("DEPRECATION") Notification.Builder(service)
		}
		// Example: progress 0.42 shows 42 of 100. A value below 0 shows an indeterminate bar
		// instead.
		val notification = builder
			.setSmallIcon(android.R.drawable.stat_sys_download)
			.setContentTitle(service.getString(R.string.app_name))
			.setProgress(100, (progress * 100).toInt(), progress < 0f)
			.setOngoing(true)
			.build()
		// The startForeground overload that takes a service type exists from API 29.
		if (Build.VERSION.SDK_INT >= 29) {
			service.startForeground(DictionaryForegroundService.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
		} else {
			service.startForeground(DictionaryForegroundService.NOTIFICATION_ID, notification)
		}
	}

	private companion object {
		/**
		 * The id must stay the same; a new id creates a second channel next to the old one.
		 */
		const val CHANNEL = "dictionary_work"
	}
}
