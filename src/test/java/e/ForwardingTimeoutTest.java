/*
 * Checks that setting, reading and clearing a timeout and a deadline through ForwardingTimeout all
 * land on the wrapped okio Timeout, and that a null delegate is refused.
 */
package e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

import org.junit.Test;

public class ForwardingTimeoutTest {

    @Test
    public void forwardsEveryCallToItsDelegate() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> new ForwardingTimeout(null));
        Timeout delegate = new Timeout();
        ForwardingTimeout timeout = new ForwardingTimeout(delegate);

        timeout.timeout(3, TimeUnit.SECONDS);
        // 3 seconds is 3,000,000,000 nanoseconds, read the same through the delegate and the
        // wrapper.
        assertEquals(3_000_000_000L, delegate.timeoutNanos());
        assertEquals(3_000_000_000L, timeout.timeoutNanos());
        // A deadline one nanosecond in the past makes throwIfReached throw InterruptedIOException
        // at once.
        long passed = System.nanoTime() - 1;
        timeout.deadlineNanoTime(passed);
        assertTrue(delegate.hasDeadline());
        assertTrue(timeout.hasDeadline());
        assertEquals(passed, timeout.deadlineNanoTime());
        assertThrows(InterruptedIOException.class, timeout::throwIfReached);

        timeout.clearDeadline();
        assertFalse(delegate.hasDeadline());
        timeout.clearTimeout();
        assertEquals(0, delegate.timeoutNanos());
        // With the deadline cleared and the timeout at zero, this returns normally.
        timeout.throwIfReached();
    }
}
