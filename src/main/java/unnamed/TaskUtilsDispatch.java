package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.internal.concurrent.TaskQueue;

/**
 * Runs a task on an OkHttp task queue, once, right away.
 */
public final class TaskUtilsDispatch {
    private TaskUtilsDispatch() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void execute(TaskQueue queue, String name, Callback task) {
        // Zero delay in nanoseconds; true lets the task be cancelled with its queue.
        queue.execute(name, 0L, true, (Function0) task);
    }
}
