package unnamed;

import java.io.IOException;

/**
 * Per-call handle for response access, cancellation, preparation and failure reporting.
 */
public interface ConnectionHandle {
    ResponseBody2 getResponse();

    void cancel();

    void prepare();

    void onFailure(Call call, IOException e);
}
