/*
 * Abstract response body whose subclasses supply content length and type; raw reads through
 * getSource() fail unless a subclass overrides it. string() reads the whole source as text and
 * closes it whether or not the read fails, and close() closes the source quietly. EMPTY_BODY is
 * one shared ResultHolder over an empty buffer.
 */
package unnamed;

import okio.BufferedSource;
import okio.ByteString;
import okio.Buffer;
import java.io.Closeable;
import java.nio.charset.Charset;
import kotlin.ExceptionsKt;
import okhttp3.MediaType;
import okhttp3.internal._UtilJvmKt;

public abstract class ResponseBody implements Closeable {
    public static final ResultHolder EMPTY_BODY;
    public BodyReader reader;

    static {
        ByteString empty = ByteString.EMPTY;
        Buffer buffer = new Buffer();
        buffer.write(empty);
        // Length is 0, the size of the empty ByteString.
        long length = empty.data.length;
        EMPTY_BODY = new ResultHolder(null, length, buffer);
    }

    @Override
    public void close() {
        // With the default getSource this throws IllegalStateException before anything is closed.
        HttpUtil.closeQuietly(getSource());
    }

    public BufferedSource getSource() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }

    // Reads the whole body as text, using the content type's charset or UTF-8, and closes the source
    public final String string() {
        BufferedSource source = getSource();
        Throwable failure = null;
        String result = null;
        try {
            MediaType contentType = getContentType();
            Charset charset;
            // charset(null) yields null when the type has no charset parameter, so such types also
            // fall back to UTF-8.
            if (contentType == null || (charset = contentType.charset(null)) == null) {
                charset = Charsets2.UTF_8;
            }
            // A byte order mark at the start of the body overrides the chosen charset.
            result = source.readString(_UtilJvmKt.readBomAsCharset(source, charset));
        } catch (Throwable e) {
            failure = e;
            if (source != null) {
                try {
                    source.close();
                } catch (Throwable closeError) {
                    // A close failure after a read failure is kept as suppressed, so the read
                    // error is the one thrown.
                    ExceptionsKt.addSuppressed(failure, closeError);
                }
            }
        }
        if (failure == null) {
            try {
                // On success the source is closed here, and a close failure is thrown instead of
                // returning the text.
                source.close();
            } catch (Throwable e) {
                failure = e;
            }
        }
        if (failure != null) {
            // Checked exceptions such as IOException leave unchanged without being declared.
            throw sneakyThrow(failure);
        }
        return result;
    }

    public abstract long getContentLength();

    public abstract MediaType getContentType();

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
