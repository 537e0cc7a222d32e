package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * The account DAO's (DelegateHolder's) write of an account row: kind 0 deletes the account's
 * AccountEntity row (the logout's first step, DispatchRunnable kind 0).
 */
public final class DelegateSink {
    public final byte kind;

    public DelegateSink(byte kind) {
        this.kind = kind;
    }

    public final void write(SQLiteConnection connection, Account account) {
        SQLiteStatement statement = connection.prepare("DELETE FROM `AccountEntity` WHERE `id` = ?");
        try {
            statement.bindLong(1, account.id);
            statement.step();
        } finally {
            statement.close();
        }
    }
}
