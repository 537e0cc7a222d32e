/*
 * Wraps another media3 DataSource and passes each call through to it. It adds up the bytes that
 * read returns in bytesRead, and it caches the URI and response headers around open.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

/** A {@link DataSource2} that keeps track of the bytes that have been read from it. */
public final class CountingDataSource implements DataSource {
  public final DataSource upstream;
  /**
   * Only read changes this, so it holds the total over every read of every open.
   */
  public long bytesRead;
  public Uri uri;
  public Map responseHeaders;

  public CountingDataSource(DataSource upstream) {
    this.upstream = upstream;
    uri = Uri.EMPTY;
    responseHeaders = Collections.EMPTY_MAP;
  }

  @Override
  public final long open(DataSpec dataSpec)
      throws IOException, UnsupportedEncodingException, CacheDataSink.CacheDataSinkException, HttpException2, ParseException2 {
    DataSource source = upstream;
    uri = dataSpec.uri;
    // Headers are cleared before delegating so that an earlier open's headers never outlive a
    // failed one. The finally block runs even when the upstream open throws: it refreshes the URI,
    // keeping the spec's if upstream reports null, and then the headers.
    responseHeaders = Collections.EMPTY_MAP;
    try {
      return source.open(dataSpec);
    } finally {
      Uri nullable = upstream.getUri();
      if (nullable != null) {
        uri = nullable;
      }
      responseHeaders = upstream.getResponseHeaders();
    }
  }

  @Override
  public final void close() throws IOException {
    upstream.close();
  }

  @Override
  public final Map getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public final Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public final void addTransferListener(TransferListener transferListener) {
    upstream.addTransferListener(transferListener);
  }

  @Override
  public final int read(byte[] buffer, int offset, int readLength) throws IOException {
    int read = upstream.read(buffer, offset, readLength);
    // -1 marks the end of input and is not counted; reads of 4096, 100, then -1 leave bytesRead at
    // 4196.
    if (read != -1) {
      bytesRead += (long) read;
    }
    return read;
  }
}
