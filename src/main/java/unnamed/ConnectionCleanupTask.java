package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The connection pool's cleanup task: closes the connection that has been idle the longest once
 * its idle time reaches the pool's keep-alive.
 */
public final class ConnectionCleanupTask extends NamedClock {
    public final ConnectionPool pool;

    public ConnectionCleanupTask(ConnectionPool pool, String name) {
        super(name);
        this.pool = pool;
    }

    /**
     * Runs one cleanup and returns the nanoseconds until the next: 0 after closing a connection,
     * the keep-alive time left for the longest idle one, the whole keep-alive when all are in use,
     * or -1 when the pool is empty.
     */
    @Override
    public long elapsedTime() {
        long now = System.nanoTime();
        ConcurrentLinkedQueue connections = (ConcurrentLinkedQueue) pool.connections;
        int inUse = 0;
        PooledConnection longestIdle = null;
        // MIN_VALUE makes the first idle connection always the longest one so far.
        long longestIdleNanos = Long.MIN_VALUE;
        for (Object element : connections) {
            PooledConnection connection = (PooledConnection) element;
            // Locked so the connection's calls and idle time hold still while it is counted.
            synchronized (connection) {
                // A count above zero means the connection is in use and cannot be closed.
                if (pool.pruneAndCount(connection, now) > 0) {
                    inUse++;
                } else if (now - connection.idleAtNanos > longestIdleNanos) {
                    longestIdleNanos = now - connection.idleAtNanos;
                    longestIdle = connection;
                }
            }
        }
        if (longestIdle == null) {
            return inUse > 0 ? pool.keepAliveNanos : -1L;
        }
        if (longestIdleNanos < pool.keepAliveNanos) {
            // e.g. keep-alive 300 s and idle 120 s: the next run is in 180 s.
            return pool.keepAliveNanos - longestIdleNanos;
        }
        // Removed before its socket closes, so the pool no longer hands it out.
        connections.remove(longestIdle);
        try {
            longestIdle.socket.close();
        } catch (IOException e) {
            ErrorLog.report(e);
        }
        // 0 asks for another run at once, since another connection may be due too.
        return 0L;
    }
}
