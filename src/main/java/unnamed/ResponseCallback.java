package unnamed;

import java.io.IOException;

/**
 * Receives the outcome of a call: a response, or an IOException on failure.
 */
public interface ResponseCallback {
    void onResponse(Copyable call, HttpResponse response);

    void onFailure(Copyable call, IOException e);
}
