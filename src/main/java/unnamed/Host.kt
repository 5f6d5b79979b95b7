package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * What a screen hosts for its content: the import screen's document picker, once its launcher
 * is set up.
 */
class Host {
    @JvmField
    val filePicker = FilePicker()

    /** For a latest-only transform: the flow it runs on, and the transform run for each value. */
    @JvmField
    var pending: Flow<Any?> = emptyFlow()

    /**
     * The default does nothing, so progress called before a transform is set has no effect.
     */
    @JvmField
    var transform: suspend (SuspendFunction, Any?) -> Unit = { _, _ -> }

    /**
     * Looks transform up on each call, so reassigning it takes effect at once.
     */
    suspend fun progress(collector: SuspendFunction, value: Any?) = transform(collector, value)

    /** The picker's launcher; null until the activity has registered it. */
    class FilePicker {
        @JvmField
        var launcher: DocumentLauncher? = null
    }
}
