/*
 * Contract for a connection that exposes its response body and has prepare, cancel and failure
 * callbacks.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.ResponseBody;

public interface ConnectionHandle {
    ResponseBody getResponse();

    void cancel();

    void prepare();

    void onFailure(Call call, IOException e);
}
