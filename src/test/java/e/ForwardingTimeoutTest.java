package e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ForwardingTimeoutTest {

    @Test
    public void forwardsEveryCallToItsDelegate() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> new i(null));
        t delegate = new t();
        i timeout = new i(delegate);

        timeout.a(3, TimeUnit.SECONDS);
        assertEquals(3_000_000_000L, delegate.timeoutNanos());
        assertEquals(3_000_000_000L, timeout.d_());
        long passed = System.nanoTime() - 1;
        timeout.a(passed);
        assertTrue(delegate.hasDeadline());
        assertTrue(timeout.e_());
        assertEquals(passed, timeout.c());
        assertThrows(InterruptedIOException.class, timeout::f);

        timeout.d();
        assertFalse(delegate.hasDeadline());
        timeout.f_();
        assertEquals(0, delegate.timeoutNanos());
        timeout.f();
    }
}
