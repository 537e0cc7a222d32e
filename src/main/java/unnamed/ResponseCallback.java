/*
 * A callback contract for an OkHttp Call: onResponse receives the response, and onFailure receives
 * the IOException when the call fails.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface ResponseCallback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, IOException e);
}
