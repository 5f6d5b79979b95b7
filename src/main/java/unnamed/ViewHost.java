package unnamed;

import android.os.Handler;

/**
 * A coroutine dispatcher that runs its work on an Android Handler.
 */
public final class ViewHost {
    /**
     * Work runs on the thread of this handler's looper.
     */
    public final Handler handler;

    public ViewHost(Handler handler) {
        this.handler = handler;
    }
}
