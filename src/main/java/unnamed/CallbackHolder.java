package unnamed;

/**
 * Receives the outcome of an {@link ApiCall}: either a response or a failure.
 */
public interface CallbackHolder {

    /**
     * Both methods get the originating call, so one holder can serve several calls.
     */
    void onResult(ApiCall call, Response2 response);

    void onFailure(ApiCall call, Throwable throwable);
}
