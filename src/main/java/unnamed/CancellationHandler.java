package unnamed;

/**
 * What a cancellable continuation runs when it is cancelled (kotlinx.coroutines' internal
 * CancelHandler, which has no public API): it gets the cause.
 */
public interface CancellationHandler {
    void onCancel(Throwable cause);
}
