/*
 * Starts one collection of a service state flow, picked by tag: 0 reads the download manager's
 * state and 1 reads the import manager's state. Each branch passes its values to a ServiceTask
 * built with the same service and a matching index.
 */
package unnamed

import com.example.research.feature.download.service.DictionaryForegroundService

/**
 * Collects the download, import or progress state of the service, chosen by [tag].
 */
internal class DictionaryStartCoroutine(private val tag: Int, private val service: DictionaryForegroundService) {
    internal suspend fun invokeSuspend() {
        when (tag) {
            0 -> {
                val downloadManager = service.downloadManager; val stateLogic = downloadManager.state; stateLogic.flow.collect(ServiceTask(service, 0))
            }
            1 -> {
                val dictionaryImportManager = service.dictionaryImportManager; val stateHolder = dictionaryImportManager.state as StateHolder; stateHolder.flow.collect(ServiceTask(service, 1))
            }
            else -> {
                // Every tag other than 0 and 1, negatives included, lands here.
                val progressStateHolder = service.progressStateHolder; val stateHolder2 = progressStateHolder.state as StateHolder; stateHolder2.flow.collect(ServiceTask(service, 2))
            }
        }
    }
}
