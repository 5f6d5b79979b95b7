/*
 * Runs one repository fetch for a URI as a resumable suspend block and returns its value wrapped
 * in a ResultWrapper. invoke starts a copy made by create, which shares every constructor
 * argument. Label 0 issues the fetch with a FetchCallback built from headers, group, items and
 * options. Label 1 takes the value when the fetch resumes the block.
 */
package unnamed

import android.net.Uri
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches [uri] through [repository] and wraps the outcome in a [ResultWrapper].
 */
class UriFetchContinuation(
    val repository: FileRepository,
    val group: EntryRecord,
    val uri: Uri,
    val name: String,
    val kind: String,
    val headers: LinkedHashMap<Any?, Any?>,
    val items: ArrayList<Any?>,
    val options: ProgressListener,
    completion: Continuation?
) : SuspendLambdaBase(2, completion), SuspendFunction2 {
    var label = 0

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation?, scope) as UriFetchContinuation).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        return UriFetchContinuation(repository, group, uri, name, kind, headers, items, options, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultThrower.throwOnFailure(result)
            // On resume result is expected to be a ResultWrapper; a different type throws here.
            value = (result as ResultWrapper).value
        } else {
            ResultThrower.throwOnFailure(result)
            val callback = FetchCallback(headers, group, items, options, 3)
            // Set before fetch so that a later resume lands in the label 1 branch.
            this.label = 1
            val mode = FileRepository.mode
            value = repository.fetch(group, uri, name, kind, callback, this)
            val suspended = COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        // Both paths end here: a value that fetch returned at once and one delivered on resume are
        // wrapped the same way.
        return ResultWrapper(value)
    }
}
