/*
 * Runs one prepared SQLite statement against a connection passed to invoke, binding a long key as
 * the first parameter and each string in args as the following parameters, then handling the
 * result according to kind. Kinds 0, 1, 3, 4, 5, 7, 8 and 9 collect the first column of every row
 * as text; kind 10 maps each row into an AccountRow by column name; kinds 2 and 6 and every other
 * value step once and return the unit object. Every kind closes its statement, and any throwable
 * escapes unwrapped.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseQuery implements Function1 {
    /**
     * Selects the result handling in invoke; values other than 0 to 10, including negative bytes,
     * run the default step-once branch.
     */
    public final byte kind;
    public final String query;
    /**
     * Always bound to parameter 1, before any of args, so the SQL must place its key placeholder
     * first.
     */
    public final long key;
    /**
     * Each element is cast to String during binding, so a non-string element raises
     * ClassCastException inside invoke, which the catch rethrows unchanged.
     */
    public final List args;

    /**
     * Stores the list without copying it, so later changes to the caller's args list show up in
     * the next invoke.
     */
    public DatabaseQuery(String query, long key, List args, byte kind) {
        this.kind = kind;
        this.query = query;
        this.key = key;
        this.args = args;
    }

    @Override
    public final Object invoke(Object database) {
        try {
            byte kind = this.kind;
            // Returned by the branches that only execute the statement and read no rows.
            UnitObject unit = UnitObject.instance;
            // Next bind position for args; SQLite parameters are numbered from 1 and 1 holds key,
            // so with args ["a", "b"] "a" binds at 2 and "b" at 3.
            int index = 2;
            List args = this.args;
            long key = this.key;
            String query = this.query;
            switch (kind) {
                case 0:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        // Each branch prepares its own statement and closes it in finally, so a
                        // failure in binding or stepping still releases it before the throwable
                        // reaches the outer catch.
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            // Binds in list order; an empty args list binds only the key.
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            // step returns true once per available row and each row adds one
                            // entry, so a query with no matching rows returns an empty list, not
                            // null.
                            while (statement.step()) {
                                // Only the first result column is read; any further selected
                                // columns are ignored.
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        // The list is returned only after close completes; an exception from close
                        // replaces the result.
                        return list;
                    }
                // Runs exactly the same steps as kind 0.
                case 1:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 2:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            // A single step runs the statement; any rows it might produce are not
                            // read, and the unit object is returned whatever the statement did.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kinds 3, 4 and 5 repeat the list-of-text steps of kind 0.
                case 3:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 4:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 5:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                // Executes once and returns unit, like kind 2.
                case 6:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kinds 7, 8 and 9 also follow the kind 0 steps.
                case 7:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 8:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 9:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            list = new ArrayList<>();
                            while (statement.step()) {
                                list.add(statement.getText(0));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                // Reads whole rows instead of one column, resolving each column index from its
                // name rather than from a fixed position.
                case 10:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            // Indices are resolved once, after binding and before the first step,
                            // and reused for every row.
                            int ownerIdx = Coroutines2.columnIndex(statement, "owner");
                            int idIdx = Coroutines2.columnIndex(statement, "id");
                            int jsonIdx = Coroutines2.columnIndex(statement, "json");
                            int acctIdx = Coroutines2.columnIndex(statement, "acct");
                            int domainIdx = Coroutines2.columnIndex(statement, "domain");
                            int completeIdx = Coroutines2.columnIndex(statement, "complete");
                            int fetchedAtIdx = Coroutines2.columnIndex(statement, "fetchedAt");
                            int startedAtIdx = Coroutines2.columnIndex(statement, "startedAt");
                            int versionIdx = Coroutines2.columnIndex(statement, "version");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                // owner, id, json, acct, the two timestamps and version are read
                                // without a null check; only domain is tested with isNull and
                                // becomes null for SQL NULL.
                                long owner = statement.getLong(ownerIdx);
                                String id = statement.getText(idIdx);
                                String json = statement.getText(jsonIdx);
                                String acct = statement.getText(acctIdx);
                                String domain = statement.isNull(domainIdx) ? null : statement.getText(domainIdx);
                                // complete is stored as an integer where any non-zero value counts
                                // as true, e.g. 1 gives true and 0 gives false.
                                boolean complete = (int) statement.getLong(completeIdx) != 0;
                                long fetchedAt = statement.getLong(fetchedAtIdx);
                                long startedAt = statement.getLong(startedAtIdx);
                                long version = statement.getLong(versionIdx);
                                // Arguments follow AccountRow's constructor order; swapping two
                                // long columns such as fetchedAt and startedAt would not be caught
                                // by the compiler.
                                list.add(new AccountRow(owner, id, json, acct, domain, complete, fetchedAt, startedAt, version));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                // Reached for kind 11 and above and for negative kinds; executes once and returns
                // unit.
                default:
                    {
                        SQLiteConnection db = (SQLiteConnection) database;
                        SQLiteStatement statement = db.prepare(query);
                        try {
                            statement.bindLong(1, key);
                            for (String arg : (List<String>) args) {
                                statement.bindText(index, arg);
                                index++;
                            }
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler, and
            // the caught throwable, checked or not, propagates as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it in a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so nothing is checked and the
        // original throwable is thrown without a throws clause on invoke.
        throw (T) thrown;
    }
}
