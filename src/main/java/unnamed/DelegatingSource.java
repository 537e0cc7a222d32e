package unnamed;
import androidx.room.coroutines.RawConnectionAccessor;
import androidx.sqlite.SQLiteConnection;

public final class DelegatingSource implements SettingsMarker, RawConnectionAccessor {
    public final EntryHandler delegate;

    public DelegatingSource(EntryHandler entryHandler) {
        this.delegate = entryHandler;
    }

    /**
     * Forwards unchanged to the delegate. c() returns the delegate's field b instead of calling
     * it.
     */
    public final Object a(String str, fz2 fz, vh1 continuation) {
        return this.delegate.a(str, fz, continuation);
    }

    /**
     * The suspending step DelegatingContinuation resumes into (Room's Transactor.inTransaction):
     * whether the delegate's connection is inside a transaction. The first argument is unused.
     */
    public final Object resume(Object unused, kotlin.coroutines.Continuation continuation) {
        return Boolean.valueOf(this.delegate.b.inTransaction());
    }

    @Override
    public final SQLiteConnection getRawConnection() {
        return this.delegate.b;
    }
}
