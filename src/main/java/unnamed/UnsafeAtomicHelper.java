/*
 * Performs compare-and-swap and plain stores through sun.misc.Unsafe on DoneFuture's waiter,
 * listener and status fields and on WaiterNode's thread and next fields. The static block obtains
 * Unsafe and resolves the five field offsets once, and every method uses them. The exchange
 * methods swap a list head for its sentinel and return the previous head.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AnimatorSetUtils {
  public static final Unsafe UNSAFE;
  public static final long statusOffset;
  public static final long listenersOffset;
  public static final long waitersOffset;
  public static final long nextOffset;
  public static final long threadOffset;

  static {
    // These defaults remain if the init block is left early.
    long waiters = 0L;
    long listeners = 0L;
    long status = 0L;
    long thread = 0L;
    long next = 0L;
    Unsafe instance = null;
    // Leaving the block early keeps the remaining offsets and the instance unset.
    init: {
      Unsafe unsafe;
      try {
        // getUnsafe throws SecurityException for callers outside the boot class path, hence the
        // fallback to UnsafeAccessAction through AccessController.
        unsafe = Unsafe.getUnsafe();
      } catch (SecurityException tryReflectionInstead) {
        try {
          unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeAccessAction());
        } catch (PrivilegedActionException e) {
          // If throwWithCause returns, the break skips the offset lookups, leaving zero offsets
          // and a null UNSAFE.
          ErrorReporter.throwWithCause("Could not initialize intrinsics", e.getCause());
          break init;
        }
      }
      try {
        Class<?> abstractFutureClass = DoneFuture.class;
        // Fields are looked up by name, so renaming p, o or n in DoneFuture, or a or b in
        // WaiterNode, makes this throw NoSuchFieldException.
        waiters = unsafe.objectFieldOffset(abstractFutureClass.getDeclaredField("p"));
        listeners = unsafe.objectFieldOffset(abstractFutureClass.getDeclaredField("o"));
        status = unsafe.objectFieldOffset(abstractFutureClass.getDeclaredField("n"));
        Class<?> waiterClass = WaiterNode.class;
        thread = unsafe.objectFieldOffset(waiterClass.getDeclaredField("a"));
        next = unsafe.objectFieldOffset(waiterClass.getDeclaredField("b"));
        // UNSAFE is set only after all five offsets resolve.
        instance = unsafe;
      } catch (NoSuchFieldException e) {
        CollectionFactory.throwRuntime(e);
      }
    }
    waitersOffset = waiters;
    listenersOffset = listeners;
    statusOffset = status;
    threadOffset = thread;
    nextOffset = next;
    UNSAFE = instance;
  }

  @Override
  public final boolean casWaiters(DoneFuture future, WaiterNode expect, WaiterNode update) {
    while (true) {
      // Retries while the CAS fails but the field still holds expect, and returns false as soon as
      // another value is seen. casListeners and casStatus use the same loop.
      if (UNSAFE.compareAndSwapObject(future, waitersOffset, expect, update)) {
        return true;
      }
      if (UNSAFE.getObject(future, waitersOffset) != expect) {
        return false;
      }
    }
  }

  @Override
  public final boolean casListeners(DoneFuture future, ListenerNode expect, ListenerNode update) {
    while (true) {
      if (UNSAFE.compareAndSwapObject(future, listenersOffset, expect, update)) {
        return true;
      }
      if (UNSAFE.getObject(future, listenersOffset) != expect) {
        return false;
      }
    }
  }

  @Override
  public final boolean casStatus(DoneFuture future, Object expect, Object update) {
    while (true) {
      if (UNSAFE.compareAndSwapObject(future, statusOffset, expect, update)) {
        return true;
      }
      if (UNSAFE.getObject(future, statusOffset) != expect) {
        return false;
      }
    }
  }

  @Override
  public final void lazySetNext(WaiterNode waiter, WaiterNode newNext) {
    // A plain putObject without volatile semantics on the waiter's next field.
    UNSAFE.putObject(waiter, nextOffset, newNext);
  }

  @Override
  public final void lazySetThread(WaiterNode waiter, Thread newThread) {
    UNSAFE.putObject(waiter, threadOffset, newThread);
  }

  @Override
  public final ListenerNode exchangeListeners(DoneFuture future) {
    // Loops until the head already is the sentinel or the CAS replaces it. It returns the old
    // head, which is the sentinel itself if the head was already swapped out. It reads future.o
    // directly rather than through Unsafe.
    ListenerNode sentinel = ListenerNode.SENTINEL;
    ListenerNode oldValue;
    do {
      oldValue = future.o;
    } while (sentinel != oldValue
        && !casListeners(future, oldValue, sentinel));
    return oldValue;
  }

  @Override
  public final WaiterNode exchangeWaiters(DoneFuture future) {
    // The same swap for the waiter list, reading future.p.
    WaiterNode sentinel = WaiterNode.SENTINEL;
    WaiterNode oldValue;
    do {
      oldValue = future.p;
    } while (sentinel != oldValue
        && !casWaiters(future, oldValue, sentinel));
    return oldValue;
  }
}
