package unnamed;
import androidx.sqlite.SQLiteConnection;

public final class DelegatingSource implements SettingsMarker, xf6 {
    public final EntryHandler delegate;

    public DelegatingSource(EntryHandler entryHandler) {
        this.delegate = entryHandler;
    }

    /**
     * Forwards unchanged to the delegate. c() returns the delegate's field b instead of calling
     * it.
     */
    @Override
    public final Object a(String str, fz2 fz, vh1 continuation) {
        return this.delegate.a(str, fz, continuation);
    }

    @Override
    public final SQLiteConnection c() {
        return this.delegate.b;
    }
}
