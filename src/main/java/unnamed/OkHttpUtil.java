package unnamed;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal._UtilJvmKt;

/**
 * OkHttp's internal name for its threads and its thread factory, which Kotlin code cannot reach.
 */
public final class OkHttpUtil {
    /**
     * Read once, when this class loads.
     */
    public static final String OKHTTP_NAME = _UtilJvmKt.okHttpName;

    private OkHttpUtil() {
    }

    /** Threads named name, daemon or not. */
    public static ThreadFactory threadFactory(String name, boolean daemon) {
        // With daemon true the JVM may exit while these threads still run.
        return _UtilJvmKt.threadFactory(name, daemon);
    }
}
