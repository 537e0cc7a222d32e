/*
 * Completes one coroutine continuation from an OkHttp call or a Retrofit call, resuming it with a
 * value on success and with a Result.Failure on error. For OkHttp, a successful body is read whole
 * as UTF-8 under a size limit and wrapped with the status code, and a failed status gets an empty
 * body. Errors pass through ApiUtils with the flag set to true for errors raised while handling a
 * response and false for call failures.
 */
package unnamed;

import kotlin.Result;
import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * Turns HTTP callbacks from two client styles into values or Result.Failure on a single emitter.
 * Each callback path emits exactly once.
 */
public final class ResponseCallbackAdapter implements Callback, retrofit2.Callback {
    public final Continuation resultSink;

    public ResponseCallbackAdapter(Continuation emitter2) {
        this.resultSink = emitter2;
    }

    @Override
    public void onResponse(Call clientException, Response response) {
        Continuation emitter2 = this.resultSink;
        int i = response.code();
        Throwable error;
        try {
            BodyResult bodyResult;
            try {
                if (response.isSuccessful()) {
                    BufferedSource source = response.body().source();
                    // request returns true only when at least that many bytes can be buffered, so
                    // a body that long is rejected as too large; a shorter body is fully buffered
                    // by the time readUtf8 runs.
                    if (source.request(16777217L)) {
                        throw new FederatedEmojiCatalogueException(FetchError.TOO_LARGE, null, null, 6);
                    }
                    bodyResult = new BodyResult(i, source.getBuffer().readUtf8());
                } else {
                    bodyResult = new BodyResult(i, "");
                }
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(response, th);
                throw th;
            }
            // The response is closed before resuming, so its resources are released before the
            // continuation runs on.
            response.close();
            emitter2.resumeWith(bodyResult);
            return;
        } catch (Throwable th) {
            error = th;
        }
        Regex pattern = EmojiFetcher.shortcodePattern;
        emitter2.resumeWith(new Result.Failure(ApiUtils.toNetworkErrorFlagged(error, true)));
    }

    @Override
    public void onFailure(Call clientException, IOException iOException) {
        Regex pattern = EmojiFetcher.shortcodePattern;
        Throwable error = ApiUtils.toNetworkErrorFlagged(iOException, false);
        this.resultSink.resumeWith(new Result.Failure(error));
    }

    @Override
    public void onResponse(retrofit2.Call urlBuilder, retrofit2.Response apiResponse2) {
        // Success is judged on the raw HTTP response, and the body is passed on even if it is
        // null.
        boolean z = apiResponse2.raw().isSuccessful();
        Continuation emitter2 = this.resultSink;
        if (z) {
            emitter2.resumeWith(apiResponse2.body());
        } else {
            // A non-success reply becomes an HttpException built from the whole response.
            emitter2.resumeWith(new Result.Failure(new HttpException(apiResponse2)));
        }
    }

    @Override
    public void onFailure(retrofit2.Call urlBuilder, Throwable th) {
        this.resultSink.resumeWith(new Result.Failure(th));
    }
}
