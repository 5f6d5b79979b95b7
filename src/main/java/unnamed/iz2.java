package unnamed;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal._UtilJvmKt;

/**
 * OkHttp's thread factory: threads named name, daemon or not.
 */
public final class iz2 implements ThreadFactory {
    private final ThreadFactory factory;

    public iz2(String name, boolean daemon) {
        factory = _UtilJvmKt.threadFactory(name, daemon);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return factory.newThread(runnable);
    }
}
