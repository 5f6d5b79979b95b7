/*
 * Tests SocketSource reads over a real loopback TCP connection. Each test gets a connected client
 * and peer, wraps the client in a FileManifest, and has the peer write to or shut its output.
 * Reads fill a SegmentBuffer whose head segment is copied out to compare bytes. Further tests
 * cover the read timeout, which is expected to close the socket, and close, which shuts the input
 * and updates the AtomicInteger state shared through the manifest.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okio.Segment;

public class SocketSourceTest {
    private ServerSocket server;
    private Socket client;
    private Socket peer;
    private SocketSource source;

    @Before
    public void connect() throws Exception {
        // Port 0 picks any free port and backlog 1 admits the single client. The socket is bound
        // to loopback only.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        client = new Socket(server.getInetAddress(), server.getLocalPort());
        peer = server.accept();
        source = new SocketSource(new FileManifest(client, new AtomicInteger(), null));
    }

    @After
    public void close() throws Exception {
        peer.close();
        client.close();
        server.close();
    }

    /**
     * Only the head segment is copied; each test reads at most five bytes, which fit in one
     * segment.
     */
    private static byte[] bytes(SegmentBuffer buffer) {
        Segment head = buffer.head;
        return Arrays.copyOfRange(head.data, head.pos, head.limit);
    }

    @Test
    public void readsWhatThePeerSent() throws Exception {
        peer.getOutputStream().write("hello".getBytes("UTF-8"));
        SegmentBuffer buffer = new SegmentBuffer();
        // 8192 only caps the read. The peer sent 5 bytes, so one read returns 5.
        assertEquals(5L, source.read(8192L, buffer));
        assertEquals(5L, buffer.size);
        assertArrayEquals("hello".getBytes("UTF-8"), bytes(buffer));
    }

    @Test
    public void readsNoMoreThanTheByteCount() throws Exception {
        OutputStream out = peer.getOutputStream();
        out.write("abcdef".getBytes("UTF-8"));
        SegmentBuffer buffer = new SegmentBuffer();
        // With 6 bytes waiting, a byteCount of 2 is expected to return exactly 2 and take only ab.
        assertEquals(2L, source.read(2L, buffer));
        assertArrayEquals("ab".getBytes("UTF-8"), bytes(buffer));
    }

    @Test
    public void endOfStreamGivesMinusOneAndKeepsNoEmptySegment() throws Exception {
        // Shutting the peer's output makes the client see end of stream.
        peer.shutdownOutput();
        SegmentBuffer buffer = new SegmentBuffer();
        assertEquals(-1L, source.read(8192L, buffer));
        // The test expects no head segment left behind after a read that produced no bytes.
        assertNull(buffer.head);
    }

    @Test
    public void timesOutOnASilentPeer() {
        // The timeout is 100 ms and the peer never writes, so the read can only end through the
        // timeout.
        source.getTimeout().timeout(100, TimeUnit.MILLISECONDS);
        long start = System.nanoTime();
        try {
            source.read(8192L, new SegmentBuffer());
            fail("read returned from a silent peer");
        } catch (Exception e) {
            assertTrue(e instanceof SocketTimeoutException);
        }
        // Five seconds is far above 100 ms, so a read that waited without the timeout firing would
        // fail here.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
        // The watchdog closed the socket to end the blocked read.
        assertTrue(client.isClosed());
    }

    @Test
    public void closeShutsTheInputAndClosesOnceBothSidesAreShut() throws Exception {
        // Both sources share client but each manifest has its own counter. last's counter starts
        // at 1, the value the comment below gives for an output side already shut.
        AtomicInteger state = new AtomicInteger();
        SocketSource input = new SocketSource(new FileManifest(client, state, null));
        // A holder whose output side is already shut.
        SocketSource last = new SocketSource(new FileManifest(client, new AtomicInteger(1), null));
        // The first close shuts the input and moves state from 0 to 2 without closing the socket.
        // A second close on the same source leaves the socket open.
        input.close();
        assertTrue(client.isInputShutdown());
        assertEquals(2, state.get());
        input.close();
        assertFalse(client.isClosed());
        // Closing the holder whose output side was already shut finds both sides shut and closes
        // the socket.
        last.close();
        assertTrue(client.isClosed());
    }
}
