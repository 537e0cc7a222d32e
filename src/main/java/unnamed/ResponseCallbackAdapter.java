package unnamed;

import kotlin.Result;
import java.io.IOException;

/**
 * Turns HTTP callbacks from two client styles into values or Result.Failure on a single emitter.
 * Each callback path emits exactly once.
 */
public final class ResponseCallbackAdapter implements DataFetcher2, ResultCallback3 {
    public final Emitter2 resultSink;

    public ResponseCallbackAdapter(Emitter2 emitter2) {
        this.resultSink = emitter2;
    }

    @Override
    public void onResponse(ClientException clientException, Response response) {
        Emitter2 emitter2 = this.resultSink;
        int i = response.code;
        Throwable error;
        try {
            BodyResult bodyResult;
            try {
                if (response.isSuccessful) {
                    ResponseBuffer source = response.body.source();
                    // Asks for one byte over 16 MiB (16,777,216 + 1). A true result means the body
                    // is over the limit, so it is rejected as TOO_LARGE before being decoded.
                    if (source.request(16777217L)) {
                        throw new FederatedEmojiCatalogueException(FetchError.TOO_LARGE, null, null, 6);
                    }
                    bodyResult = new BodyResult(i, source.getBuffer().readUtf8());
                } else {
                    // A non-success status is emitted as a result with an empty body, not as an
                    // error, so the receiver must check the code.
                    bodyResult = new BodyResult(i, "");
                }
            } catch (Throwable th) {
                DialogsKt.checkNotNull(response, th);
                throw th;
            }
            // Only reached when reading succeeded. Failures go through the catch above first.
            response.close();
            emitter2.emit(bodyResult);
            return;
        } catch (Throwable th) {
            error = th;
        }
        PatternHolder pattern = EmojiFetcher.shortcodePattern;
        // Errors raised while reading a response are flagged true; transport failures in onFailure
        // are flagged false.
        emitter2.emit(new Result.Failure(ApiUtils.toNetworkErrorFlagged(error, true)));
    }

    @Override
    public void onFailure(ClientException clientException, IOException iOException) {
        PatternHolder pattern = EmojiFetcher.shortcodePattern;
        Throwable error = ApiUtils.toNetworkErrorFlagged(iOException, false);
        this.resultSink.emit(new Result.Failure(error));
    }

    @Override
    public void onResult(UrlBuilder urlBuilder, ApiResponse2 apiResponse2) {
        boolean z = apiResponse2.rawResponse.isSuccessful;
        Emitter2 emitter2 = this.resultSink;
        if (z) {
            emitter2.emit(apiResponse2.body);
        } else {
            // A non-success response becomes an HttpException carrying the whole response.
            emitter2.emit(new Result.Failure(new HttpException(apiResponse2)));
        }
    }

    @Override
    public void onFailure(UrlBuilder urlBuilder, Throwable th) {
        this.resultSink.emit(new Result.Failure(th));
    }
}
