package unnamed;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the outcome of an {@link Call} (ApiCall): either a response or a failure.
 */
public interface CallbackHolder {

    /**
     * Both methods get the originating call, so one holder can serve several calls.
     */
    void onResult(Call call, Response response);

    void onFailure(Call call, Throwable throwable);
}
