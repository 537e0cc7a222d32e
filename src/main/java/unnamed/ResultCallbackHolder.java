package unnamed;

/**
 * Keeps the one result callback that CallbackStoreFunction stores.
 */
public final class ResultCallbackHolder {
    public ResultCallback callback;
}
