/*
 * Listens on one deferred of a group whose shared JoinState counts the deferreds still pending. On
 * a cause, onCancelled tries to fail the continuation at once. Without one, it decrements the
 * count, and only the call that brings the count to zero gathers every value and resumes. The
 * disposer is read through Unsafe at DISPOSER_OFFSET, so the handler that wins the failure can
 * dispose it.
 */
package unnamed;

import kotlinx.coroutines.Deferred;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.DisposableHandle;

/**
 * Completion handler for one of the awaited deferreds.
 * A failure resumes the continuation with that failure at once; once every deferred has completed,
 * the continuation is resumed with all results.
 */
public final class JoinCompletionHandler extends JobSupportNode {
    public final JoinState state;
    public final CancellableContinuation continuation;
    public DisposableHandle handle;

    private volatile Object _disposer$volatile;

    public JoinCompletionHandler(JoinState state, CancellableContinuation continuation) {

        this.state = state;
        this.continuation = continuation;
    }

    @Override
    public final void onCancelled(final Throwable cause) {

        if (cause != null) {

            // The cause is wrapped in a CurrentThreadPlatform; a null token means the continuation
            // was already resumed, so this call does nothing more.
            final ConnectionPool token = continuation.tryResumeWithFailure(new CurrentThreadPlatform(cause, false), null);

            if (token != null) {

                // Only the handler whose tryResumeWithFailure succeeded completes the resume and
                // disposes.
                this.continuation.completeResume(token);

                // Volatile read, so a disposer written from another thread is seen; when none has
                // been set there is nothing to dispose.
                final DisposerNode disposer = (DisposerNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, DISPOSER_OFFSET);

                if (disposer != null) {

                    disposer.dispose();
                }
            }
        } else if (JoinState.UPDATER.decrementAndGet(state) == 0) {

            final Deferred[] deferreds = state.deferreds;
            final List<Object> results = new ArrayList<>(deferreds.length);

            // Results keep the order of state.deferreds, not the order in which the deferreds
            // finished.
            for (final Deferred deferred : deferreds) {

                results.add(deferred.getCompleted());
            }

            this.continuation.resume(results);
        }
    }

    public static final long DISPOSER_OFFSET;

    static {
        try {
            // The offset is resolved once, at class load, for the Unsafe reads of
            // _disposer$volatile.
            DISPOSER_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(JoinCompletionHandler.class.getDeclaredField("_disposer$volatile"));
        } catch (final Throwable e) {
            // Any failure here is rethrown unchanged, so class initialization fails.
            throw rethrow(e);
        }
    }

    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T {
        // The unchecked cast to T lets a checked exception leave this method without being
        // wrapped.
        throw (T) x;
    }
}
