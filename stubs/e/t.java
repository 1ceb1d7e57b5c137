// Stand-in: okio's Timeout under the shrunk names e.i calls, each handing on to okio.Timeout.
package e;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

public class t extends Timeout {

    public t a(long deadlineNanoTime) {
        deadlineNanoTime(deadlineNanoTime);
        return this;
    }

    public t a(long duration, TimeUnit unit) {
        timeout(duration, unit);
        return this;
    }

    public long c() {
        return deadlineNanoTime();
    }

    public t d() {
        clearDeadline();
        return this;
    }

    public long d_() {
        return timeoutNanos();
    }

    public boolean e_() {
        return hasDeadline();
    }

    public void f() throws InterruptedIOException {
        try {
            throwIfReached();
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            // okio declares IOException but throws only InterruptedIOException here
            throw new InterruptedIOException(e.getMessage());
        }
    }

    public t f_() {
        clearTimeout();
        return this;
    }
}
