package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * A function run on a database connection, chosen by kind. Kind 29 inserts the draft it holds
 * through the draft DAO's insert adapter and gives the row id. Kind 6 is the moderation screen's
 * role duration pick. Any other kind throws.
 */
public final class AccountCacheTask implements Function1 {
    public final Object owner;
    public final Object value;
    public final byte kind;

    public AccountCacheTask(Object owner, Object value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 29:
                return ((AsyncRequestSource) owner).listener.insertAndReturnId((SQLiteConnection) input, value);
            default:
                throw new UnsupportedOperationException("AccountCacheTask kind " + kind);
        }
    }
}
