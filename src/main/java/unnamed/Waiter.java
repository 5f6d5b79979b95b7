package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the pieces of work still running; the done action waits for zero.
 */
public final class Waiter {
    /**
     * Atomic so work ending on several threads can count down without a lock.
     */
    public final AtomicInteger count = new AtomicInteger();
}
