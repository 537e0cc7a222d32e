/*
 * Tees a DataSource: bytes read from the upstream source are passed back to the caller and, when
 * caching is on, are also written to the ChunkWriter in files capped at a length limit. open sets
 * the writer state (lastSpec, the limit and the offset) that read and close then rely on, so open
 * must run first. close shuts upstream and then finishes the current cache file, once per open.
 * bytesRemaining holds the length upstream reported, so reads return -1 once a known length is
 * used up.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;

public final class CacheWritingDataSource implements DataSource {
    /**
     * The length reported by upstream open; -1 means unknown and is never counted down.
     */
    public long bytesRemaining;
    public final ChunkWriter cacheSink;
    /**
     * Set by open and cleared by close, so the current cache file is finished at most once per
     * open.
     */
    public boolean opened;
    public final DataSource upstream;

    public CacheWritingDataSource(DataSource dataSource2, ChunkWriter chunkWriter) {
        dataSource2.getClass();
        this.upstream = dataSource2;
        chunkWriter.getClass();
        this.cacheSink = chunkWriter;
    }

    @Override
    public final void close() {
        try {
            ChunkWriter chunkWriter = this.cacheSink;
            try {
                // Upstream is closed first, and the finally block still finishes the cache file if
                // this throws.
                this.upstream.close();
            } finally {
                if (this.opened) {
                    this.opened = false;
                    // A null lastSpec means open turned caching off, so there is no file to
                    // finish.
                    if (chunkWriter.lastSpec != null) {
                        try {
                            chunkWriter.finishFile();
                        } catch (IOException e) {
                            // Wraps the IOException in media3's cache sink exception.
                            throw new CacheDataSink.CacheDataSinkException(e);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, because close declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws UnsupportedEncodingException, CacheDataSink.CacheDataSinkException, HttpException2, ParseException2 {
        DataSpec spec = dataSpec;
        long open = this.upstream.open(dataSpec);
        this.bytesRemaining = open;
        // A zero-length response leaves nothing to read or cache, so the writer is not touched and
        // opened stays false.
        if (open == 0) {
            return 0L;
        }
        long j = dataSpec.length;
        // Passes the resolved length on to the cache when the request had none
        if (j == -1 && open != -1 && j != open) {
            // For example, a request of length -1 whose upstream reports 5000 gives the cache a
            // spec of length 5000, with the same uri, position, key and flags.
            spec = new DataSpec(dataSpec.uri, dataSpec.uriPositionOffset, dataSpec.httpMethod, dataSpec.httpBody, dataSpec.httpRequestHeaders, dataSpec.position, open, dataSpec.key, dataSpec.flags);
        }
        int b = spec.flags;
        this.opened = true;
        ChunkWriter chunkWriter = this.cacheSink;
        chunkWriter.getClass();
        // A null cache key throws NullPointerException here.
        spec.key.getClass();
        // Flag value 2 is DataSpec.FLAG_DONT_CACHE_IF_LENGTH_UNKNOWN, so an unknown length with
        // that flag set turns caching off for this request.
        if (spec.length == -1 && (b & 2) == 2) {
            chunkWriter.lastSpec = null;
        } else {
            chunkWriter.lastSpec = spec;
            // Flag value 4 is DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION: with it set, files are
            // capped at maxFileSize; without it, one file may grow to Long.MAX_VALUE.
            chunkWriter.fileLengthLimit = (b & 4) == 4 ? chunkWriter.maxFileSize : Long.MAX_VALUE;
            // The offset into the spec restarts at zero on every open.
            chunkWriter.cacheOffset = 0L;
            try {
                chunkWriter.openFile(spec);
            } catch (IOException e) {
                throw new CacheDataSink.CacheDataSinkException(e);
            }
        }
        return this.bytesRemaining;
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        try {
            // Once a known length is used up, this reports end of input without calling upstream.
            if (this.bytesRemaining == 0) {
                return -1;
            }
            int read = this.upstream.read(bArr, i, i2);
            // Only positive counts are cached and counted; -1 and 0 from upstream are returned as
            // they are.
            if (read > 0) {
                ChunkWriter chunkWriter = this.cacheSink;
                DataSpec dataSpec = chunkWriter.lastSpec;
                if (dataSpec != null) {
                    int i3 = 0;
                    while (i3 < read) {
                        try {
                            // When the current file has reached its cap, it is finished and a new
                            // file is opened before more bytes are written.
                            if (chunkWriter.bytesWritten == chunkWriter.fileLengthLimit) {
                                chunkWriter.finishFile();
                                chunkWriter.openFile(dataSpec);
                            }
                            // Writes only what still fits in the current file. For example, with
                            // 1000 bytes read, a limit of 4096 and 3500 already written, 596 bytes
                            // go in this pass and the loop goes round again for the other 404.
                            int min = (int) Math.min(read - i3, chunkWriter.fileLengthLimit - chunkWriter.bytesWritten);
                            OutputStream outputStream = chunkWriter.outputStream;
                            String str = CacheUtil.deviceInfo;
                            outputStream.write(bArr, i + i3, min);
                            i3 += min;
                            long j = min;
                            // Both counters move together: bytesWritten counts within the current
                            // file, and cacheOffset counts across the whole spec.
                            chunkWriter.bytesWritten += j;
                            chunkWriter.cacheOffset += j;
                        } catch (IOException e) {
                            throw new CacheDataSink.CacheDataSinkException(e);
                        }
                    }
                }
                long j2 = this.bytesRemaining;
                // An unknown length stays at -1; only a known length is counted down.
                if (j2 != -1) {
                    this.bytesRemaining = j2 - read;
                }
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
