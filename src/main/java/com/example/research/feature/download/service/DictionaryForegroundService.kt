package com.example.research.feature.download.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.example.research.ReSearchApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.BackgroundTask
import unnamed.DictionaryDownloader
import unnamed.DictionaryIndexer
import unnamed.DictionaryStartCoroutine
import unnamed.ForegroundNotification
import unnamed.ImportCallback
import unnamed.IndexingIntentState

/**
 * Keeps the app in the foreground while dictionaries are downloaded, imported or indexed; it
 * follows the three states and stops once none of them runs.
 */
class DictionaryForegroundService : Service() {
	/**
	 * The scope is cancelled in onDestroy, which ends the three coroutines started in onCreate.
	 */
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
	private val app: ReSearchApplication
		get() = application as ReSearchApplication
	/**
	 * Built on first use; onCreate uses it at once.
	 */
	private val notifications: Lazy<Any> = lazy(BackgroundTask(11, this))

	// The latest state of each flow, and whether each has reported yet.
	private val states = arrayOfNulls<IndexingIntentState>(3)
	/**
	 * The service does not decide to stop until all three flows have reported once. Without this,
	 * a flow that had not yet started would count as idle and stop the service early.
	 */
	private val reported = BooleanArray(3)

	val downloadManager: DictionaryDownloader
		get() = app.downloadManager
	val dictionaryImportManager: ImportCallback
		get() = app.dictionaryImportManager
	val progressStateHolder: DictionaryIndexer
		get() = app.indexer

	override fun onCreate() {
		super.onCreate()
		(notifications.value as ForegroundNotification).show(-1f)
		// Tags 0, 1 and 2 each get one coroutine, all in scope, so onDestroy cancels all of them.
		for (tag in 0..2) scope.launch { DictionaryStartCoroutine(tag, this@DictionaryForegroundService).invokeSuspend() }
	}

	override fun onBind(intent: Intent?): IBinder? = null

	override fun onDestroy() {
		scope.cancel()
		super.onDestroy()
	}

	/** Takes the state of flow [index] (0 downloads, 1 imports, 2 indexing); stops when nothing runs. */
	@Synchronized
	internal fun onState(index: Int, state: IndexingIntentState?) {
		// An index outside 0..2 throws ArrayIndexOutOfBoundsException.
		states[index] = state
		reported[index] = true
		if (!reported.all { it }) return
		// Only FileProgress states count as running; a null or any other state does not.
		val running = states.filterIsInstance<IndexingIntentState.FileProgress>()
		// When something runs, the slowest one sets the notification: progress values 0.3 and 0.8
		// show 0.3.
		if (running.isEmpty()) {
			stopForeground(STOP_FOREGROUND_REMOVE)
			stopSelf()
		} else {
			(notifications.value as ForegroundNotification).show(running.minOf { it.progress })
		}
	}

	companion object {
		/** The id of the service's notification. */
		const val NOTIFICATION_ID = 1

		/** Starts the service in the foreground. */
		fun start(context: Context) {
			val intent = Intent(context, DictionaryForegroundService::class.java)
			// startForegroundService exists only from API 26; before that, a plain start is used.
			if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent) else context.startService(intent)
		}
	}
}
