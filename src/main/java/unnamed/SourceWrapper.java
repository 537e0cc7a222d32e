/*
 * Base for response body sources that read through an HttpCodec's buffered source and close out
 * the exchange when the body ends or a read fails. read passes data through; on an IOException it
 * stops new exchanges on the connection and calls finishBody with default trailers before
 * rethrowing. finishBody moves the codec from stage 5 to 6 once. It detaches the timeout and, when
 * a non-default cookie store is configured, passes non-empty trailers to cookie parsing.
 */
package unnamed;

import java.io.IOException;
import java.util.regex.Pattern;

public abstract class SourceWrapper implements ByteSource {
    public boolean closed;
    public final HttpCodec state;
    public final RequestUrl options;
    public final DelegatingTimeout timeout;

    public SourceWrapper(HttpCodec state, RequestUrl options) {
        this.state = state;
        this.options = options;
        // Wrapping lets finishBody detach the upstream timeout and clear it by swapping the
        // delegate.
        this.timeout = new DelegatingTimeout(((BufferedByteSource) state.streams.source).upstream.timeout());
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        HttpCodec state = this.state;
        try {
            return ((BufferedByteSource) state.streams.source).read(sink, byteCount);
        } catch (Exception e) {
            // the underlying read does not declare IOException, so it is caught generically and rethrown
            if (e instanceof IOException) {
                state.connection.noNewExchanges();
                finishBody(HttpCodec.DEFAULT_TRAILERS);
            }
            throw e;
        }
    }

    public final void finishBody(HeaderBlock trailers) {
        HttpCodec state = this.state;
        byte b = state.stage;
        // Stage 6 means the body is already finished, so a second call does nothing; any stage
        // other than 5 or 6 goes to Checks.throwIllegalState with its number.
        if (b != 6) {
            if (b != 5) {
                Checks.throwIllegalState(state.stage, "state: ");
                return;
            }
            DelegatingTimeout timeout = this.timeout;
            IoTimeout previous = timeout.delegate;
            timeout.delegate = IoTimeout.NONE;
            previous.clearDeadline();
            previous.clearTimeout();
            state.stage = 6;
            if (trailers.size() > 0) {
                HttpClient config = state.config;
                if (config != null) {
                    CookieStore authenticator = config.authenticator;
                    if (authenticator != null) {
                        int limit = Limits.LIMIT;
                        RequestUrl options = this.options;
                        if (authenticator != CookieStore.DEFAULT) {
                            Pattern pattern = PatternHolder.pattern;
                            CookieParsing.parseSetCookies(options, trailers).isEmpty();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }
}
