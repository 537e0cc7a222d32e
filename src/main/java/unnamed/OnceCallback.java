/*
 * Cancellation node that forwards the first onCancelled cause to handler.fail and ignores later
 * calls. The guard is _invoked$volatile, flipped from 0 to 1 by compare-and-swap at the offset
 * looked up once in the static initializer.
 */
package unnamed;

public final class OnceCallback extends JobSupportNode {
   public final MastodonApiProvider handler;
    private volatile int _invoked$volatile;
    public static final long STATE_OFFSET;

   public OnceCallback(MastodonApiProvider handler) {
      this.handler = handler;
   }

   @Override
   public final boolean handlesException() {
      return true;
   }

   @Override
   public final void onCancelled(Throwable cause) {
      // run the handler only once
      if (UnsafeHolder.unsafe.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) {
         this.handler.fail(cause);
      }

   }

    /**
     * The unchecked generic cast lets the static initializer rethrow any Throwable, checked ones
     * included, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

   static {
      try {
         STATE_OFFSET = UnsafeHolder.unsafe.objectFieldOffset(OnceCallback.class.getDeclaredField("_invoked$volatile"));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }
}
