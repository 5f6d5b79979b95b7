package unnamed;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

/**
 * OkHttp's task runner under its short name: d makes a new queue.
 */
public final class ei2 {
    public final TaskRunner runner;

    public ei2(TaskRunner runner) {
        this.runner = runner;
    }

    public TaskQueue d() {
        return runner.newQueue();
    }
}
