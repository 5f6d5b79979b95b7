/*
 * Holds pool state in two shapes depending on the constructor. Built from a Schema, it turns the
 * schema's element count into a mask of long bits, kept in keepAliveNanos for up to 64 elements or
 * in a long array otherwise. Built from a TaskRunner, it holds a five-minute keep-alive, a new
 * task queue, a named cleanup task and a concurrent queue. pruneAndCount works on one pooled
 * connection's call references.
 */
package unnamed;

import android.util.CloseGuard;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.concurrent.TaskRunner;

public final class ConnectionPool {
    public long keepAliveNanos;
    public final Object taskRunner;
    public final Serializable connections;
    public final Object cleanupTask;
    public static final long[] EMPTY_LONGS = new long[0];

    public ConnectionPool(Schema taskRunner, Function2 cleanupCallback) {
        taskRunner.getClass();
        this.taskRunner = taskRunner;
        this.cleanupTask = cleanupCallback;
        int count = taskRunner.elementsCount();
        // For a count up to 64 the mask lives in the long: a count of 3 gives -1L << 3 with the
        // low three bits clear, and a count of 64 gives 0.
        if(count <= 64) {
            this.keepAliveNanos = count == 64 ? 0L : -1L << count;
            this.connections = EMPTY_LONGS;
            return;
        }
        this.keepAliveNanos = 0L;
        // Beyond 64 the array holds (count - 1) >>> 6 words. Only when count is not a multiple of
        // 64 does the last word get -1L << count, where Java shifts by count mod 64: a count of 70
        // gives one word, -1L << 6.
        int words = count - 1 >>> 6;
        long[] bits = new long[words];
        if((count & 0x3f) != 0) {
            --words;
            bits[words] = -1L << count;
        }
        this.connections = bits;
    }

    // Drops call references that were collected without being closed and returns how many remain.
    public int pruneAndCount(PooledConnection ownerConnection, long keepAlive) {
        TimeZone timeZone = _UtilJvmKt.UTC;
        ArrayList ownerConnectionCalls = ownerConnection.calls;
        int index = 0;
        // The index advances only past live references; after a removal the same index is checked
        // again.
        while (index < ownerConnectionCalls.size()) {
            Reference reference = (Reference)ownerConnectionCalls.get(index);
            if(reference.get() != null) {
                index++;
                continue;
            }
            CallReference leakedCall = (CallReference)reference;
            ConnectionAddress address = ownerConnection.route.address;
            ConverterRegistry platform = Logs.platform;
            ConverterRegistry platformInstance = Logs.platform;
            Object closeGuard = leakedCall.closeGuard;
            platformInstance.getClass();
            closeGuard.getClass();
            ((CloseGuard)closeGuard).warnIfOpen();
            ownerConnectionCalls.remove(index);
            if(ownerConnectionCalls.isEmpty()) {
                // When the last call is removed, idleAtNanos is set keepAliveNanos before the
                // given time and 0 is returned at once.
                ownerConnection.idleAtNanos = keepAlive - this.keepAliveNanos;
                return 0;
            }
        }

        return ownerConnectionCalls.size();
    }


    public ConnectionPool(TaskRunner connectionPool) {
        TimeUnit.MINUTES.getClass();
        // Five minutes in nanoseconds: 300,000,000,000.
        keepAliveNanos = 5 * 60 * 1000_000_000L;
        this.taskRunner = connectionPool.newQueue();
        String name = StringBuilders.appendBoth(new StringBuilder(), _UtilJvmKt.okHttpName, " ConnectionPool connection closer");
        this.cleanupTask = new ConnectionCleanupTask(this, name);
        connections = new ConcurrentLinkedQueue<>();
    }
}
