/*
 * Checks how a ConnectionPool's cleanup task ages out idle connections, using a real loopback
 * socket pair so that closing can be observed. Each test adds one PooledConnection to the pool's
 * queue by hand. elapsedTime runs a cleanup pass and returns the nanoseconds until the next one: 0
 * right after closing a connection, -1 once the pool is empty. pruneAndCount reports how many
 * calls still hold a connection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.CloseGuard;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionPoolTest {
    private ServerSocket server;
    private Socket socket;
    private ConnectionPool pool;
    private ConcurrentLinkedQueue connections;
    private ConnectionCleanupTask cleanup;
    private PooledConnection connection;

    @Before
    public void connect() throws Exception {
        // Port 0 takes any free port, and a backlog of 1 is enough for the single client socket.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket = new Socket(server.getInetAddress(), server.getLocalPort());
        pool = new ConnectionPool(TaskRunner.INSTANCE);
        connections = (ConcurrentLinkedQueue) pool.connections;
        cleanup = (ConnectionCleanupTask) pool.cleanupTask;
        connection = new PooledConnection(socket, new ConnectionAddress("127.0.0.1", server.getLocalPort()));
        connections.add(connection);
    }

    @After
    public void close() throws Exception {
        socket.close();
        server.close();
    }

    @Test
    public void keepsAnIdleConnectionForItsKeepAliveThenClosesIt() throws Exception {
        assertEquals(TimeUnit.MINUTES.toNanos(5), pool.keepAliveNanos);
        // A 200 ms keep-alive lets the test sleep through the expiry instead of waiting out the
        // five-minute default.
        pool.keepAliveNanos = TimeUnit.MILLISECONDS.toNanos(200);
        // This first pass closes nothing and returns the time left on the connection's keep-alive,
        // which is at most the whole keep-alive.
        long wait = cleanup.elapsedTime();
        assertTrue(wait > 0 && wait <= pool.keepAliveNanos);
        assertTrue(connections.contains(connection));
        assertFalse(socket.isClosed());

        // After sleeping exactly the returned wait, the connection has reached its keep-alive by
        // the next pass.
        TimeUnit.NANOSECONDS.sleep(wait);
        assertEquals(0L, cleanup.elapsedTime());
        assertTrue(connections.isEmpty());
        assertTrue(socket.isClosed());
        // An empty pool needs no further cleanup.
        assertEquals(-1L, cleanup.elapsedTime());
    }

    @Test
    public void aConnectionHeldByACallStaysOpen() {
        Object call = new Object();
        connection.calls.add(new CallReference(call, null));
        // One nanosecond past the keep-alive, yet the live call keeps the connection, and the pass
        // waits a full keep-alive.
        connection.idleAtNanos = System.nanoTime() - pool.keepAliveNanos - 1;
        assertEquals(pool.keepAliveNanos, cleanup.elapsedTime());
        assertFalse(socket.isClosed());
        // The one call reference still points at its call, so the count is 1.
        assertEquals(1, pool.pruneAndCount(connection, System.nanoTime()));
    }

    @Test
    public void aLeakedCallIsDroppedAndItsConnectionExpiresAtOnce() {
        CloseGuard guard = new CloseGuard();
        guard.open("close");
        CallReference leaked = new CallReference(new Object(), guard);
        connection.calls.add(leaked);
        // A cleared reference points at no call, and pruneAndCount treats it as leaked: it drops
        // it and backdates idleAtNanos by a whole keep-alive, so the next pass closes the
        // connection at once.
        leaked.clear();
        long now = System.nanoTime();
        assertEquals(0, pool.pruneAndCount(connection, now));
        assertTrue(connection.calls.isEmpty());
        assertEquals(now - pool.keepAliveNanos, connection.idleAtNanos);
        assertEquals(0L, cleanup.elapsedTime());
        assertTrue(socket.isClosed());
    }
}
