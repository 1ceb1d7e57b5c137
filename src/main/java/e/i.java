package e;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/** Timeout that forwards every call to a delegate timeout. */
public final class i extends t {

  public t a;

  public i(t delegate) {
    // A null delegate is rejected here, but the public field a can be reassigned later, so every
    // forwarding method depends on it staying non-null.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.a = delegate;
  }

  @Override public final t a(long duration) {
    return a.a(duration);
  }

  @Override public final t a(long duration, TimeUnit unit) {
    return a.a(duration, unit);
  }

  @Override public final long c() {
    return a.c();
  }

  @Override public final t d() {
    return a.d();
  }

  @Override public final long d_() {
    return a.d_();
  }

  @Override public final boolean e_() {
    return a.e_();
  }

  @Override
  public final void f() throws InterruptedIOException {
    a.f();
  }

  @Override public final t f_() {
    return a.f_();
  }
}
