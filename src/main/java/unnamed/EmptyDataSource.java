/*
 * A media3 DataSource with nothing to read, shared through INSTANCE: opening it always fails with
 * an IOException, read throws UnsupportedOperationException, getUri returns null, and closing or
 * adding a listener does nothing.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public final class EmptyDataSource implements DataSource {
    public static final EmptyDataSource INSTANCE = new EmptyDataSource();

    @Override // unnamed.DataSource2
    public final void addTransferListener(TransferListener transferListener) {
    }

    @Override // unnamed.DataSource2
    public final void close() {
    }

    @Override // unnamed.DataSource2
    public final Uri getUri() {
        return null;
    }

    @Override // unnamed.DataSource2
    public final long open(DataSpec dataSpec) {
        // open declares no checked exception here, so the IOException goes through sneakyThrow and
        // reaches the caller as itself rather than wrapped.
        try {
            throw new IOException("PlaceholderDataSource cannot be opened");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.DataSource2
    public final int read(byte[] bArr, int i, int i2) {
        throw new UnsupportedOperationException();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
