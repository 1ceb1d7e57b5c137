/*
 * Wraps an okio Timeout and sends every set, read, clear and deadline check straight to the
 * delegate, keeping no state of its own. Each override is final and returns the delegate's own
 * result, so chained calls carry on against the delegate rather than this wrapper.
 */
package e;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/** Timeout that forwards every call to a delegate timeout. */
public final class ForwardingTimeout extends Timeout {

  /**
   * Public and mutable, so assigning another Timeout moves every later call over to it.
   */
  public Timeout delegate;

  public ForwardingTimeout(Timeout delegate) {
    // A null delegate is rejected here, but the public field delegate can be reassigned later, so
    // every forwarding method depends on it staying non-null.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  @Override public final Timeout deadlineNanoTime(long deadlineNanoTime) {
    return delegate.deadlineNanoTime(deadlineNanoTime);
  }

  @Override public final Timeout timeout(long duration, TimeUnit unit) {
    return delegate.timeout(duration, unit);
  }

  @Override public final long deadlineNanoTime() {
    return delegate.deadlineNanoTime();
  }

  @Override public final Timeout clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override public final long timeoutNanos() {
    return delegate.timeoutNanos();
  }

  @Override public final boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override
  public final void throwIfReached() throws IOException {
    delegate.throwIfReached();
  }

  @Override public final Timeout clearTimeout() {
    return delegate.clearTimeout();
  }
}
