package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class BoundMapper implements fz2 {
    public final byte $id;
    public final Provider2 source;

    public BoundMapper(Provider2 $source, byte $id) {
        this.$id = $id;
        this.source = $source;
    }

    @Override
    public final Object a(Object event) {
        // Case 0 also checks the argument's type before falling through to the null check.
        switch ($id) {
            case 0:
                ((SQLiteConnection) event).getClass();
            default:
                event.getClass();
        }
        // Every id only rejects a null event; the event itself is never used, and the provider's
        // value is returned.
        return source.get();
    }
}
