/*
 * Runs one SQL query on the SQLiteConnection passed to a() and turns every result row into an
 * element of a new ArrayList, with variant choosing the row mapping. Each branch prepares sql,
 * binds owner as parameter 1 and each args entry as text from parameter 2 on, steps through the
 * rows, and closes the statement in a finally block whether mapping succeeds or throws. Branches
 * 0, 1, 3, 4, 6 and 8 look columns up by name; the rest read fixed positions. Any Throwable
 * leaving the switch is rethrown through sneakyThrow.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QueryRowsLoader implements fz2 {
    // Selects which row mapping the loader applies.
    public final byte variant;
    /**
     * SQL text prepared afresh on every call; its placeholders must put the owner first, then one
     * text placeholder per args entry.
     */
    public final String sql;
    /**
     * Bound as a long to parameter 1 in every branch.
     */
    public final long owner;
    /**
     * Bound in list order as text starting at parameter 2; e.g. args ["a", "b"] binds owner to 1,
     * "a" to 2 and "b" to 3, and an empty list binds only the owner. Entries are cast to String
     * while binding, so a non-String entry fails with ClassCastException.
     */
    public final List args;

    /**
     * Stores args by reference, so changes made to that list later show up in the next call to
     * a().
     */
    public QueryRowsLoader(String sql, long owner, List args, byte b) {
        this.variant = b;
        this.sql = sql;
        this.owner = owner;
        this.args = args;
    }

    /**
     * Expects prepare to be a SQLiteConnection. Every row is read into new objects before the
     * statement closes, so one loader can run repeatedly and its results outlive the statement.
     */
    @Override // unnamed.fz2
    public final Object a(Object prepare) {
        // Catches anything thrown by preparing, binding, stepping or mapping, after any inner
        // finally has run, and rethrows it unchanged.
        try {
            ArrayList arrayList;
            switch (this.variant) {
                case 0:
                    // Maps rows to PendingAction; the eight column indexes are resolved by name
                    // once before the loop, so the SELECT may list these columns in any order.
                    SQLiteConnection db = (SQLiteConnection) prepare;
                    SQLiteStatement statement = db.prepare(this.sql);
                    try {
                        statement.bindLong(1, this.owner);
                        // Bind parameters count from 1, so the counter starts at 2, right after
                        // the owner.
                        int i = 2;
                        for (String value : (List<String>) this.args) {
                            statement.bindText(i, value);
                            i++;
                        }
                        int columnIndex = Coroutines2.getColumnIndex(statement, "id");
                        int columnIndex2 = Coroutines2.getColumnIndex(statement, "owner");
                        int columnIndex3 = Coroutines2.getColumnIndex(statement, "kind");
                        int columnIndex4 = Coroutines2.getColumnIndex(statement, "targetId");
                        int columnIndex5 = Coroutines2.getColumnIndex(statement, "value");
                        int columnIndex6 = Coroutines2.getColumnIndex(statement, "createdAt");
                        int columnIndex7 = Coroutines2.getColumnIndex(statement, "attempts");
                        int columnIndex8 = Coroutines2.getColumnIndex(statement, "lastAttemptAt");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement.step()) {
                            long j = statement.getLong(columnIndex);
                            long j2 = statement.getLong(columnIndex2);
                            String string = statement.getText(columnIndex3);
                            String string2 = statement.getText(columnIndex4);
                            // value and lastAttemptAt become null when the column holds SQL NULL;
                            // attempts is read as a long and cast to int, which keeps only the low
                            // 32 bits, so a stored 4294967297 comes back as 1.
                            arrayList2.add(new PendingAction(j, j2, string, string2, statement.isNull(columnIndex5) ? null : statement.getText(columnIndex5), statement.getLong(columnIndex6), (int) statement.getLong(columnIndex7), statement.isNull(columnIndex8) ? null : Long.valueOf(statement.getLong(columnIndex8))));
                        }
                        // A query with no matching rows returns an empty list, not null.
                        return arrayList2;
                    } finally {
                        // Closing in finally releases the statement even when a getter or
                        // constructor throws mid-loop, before the outer catch sees the error.
                        statement.close();
                    }
                case 1:
                    // Maps rows to StoredRelationship; all six columns are read without NULL
                    // checks.
                    SQLiteConnection db2 = (SQLiteConnection) prepare;
                    SQLiteStatement statement2 = db2.prepare(this.sql);
                    try {
                        statement2.bindLong(1, this.owner);
                        int i2 = 2;
                        for (String value2 : (List<String>) this.args) {
                            statement2.bindText(i2, value2);
                            i2++;
                        }
                        int columnIndex9 = Coroutines2.getColumnIndex(statement2, "owner");
                        int columnIndex10 = Coroutines2.getColumnIndex(statement2, "accountId");
                        int columnIndex11 = Coroutines2.getColumnIndex(statement2, "json");
                        int columnIndex12 = Coroutines2.getColumnIndex(statement2, "fetchedAt");
                        int columnIndex13 = Coroutines2.getColumnIndex(statement2, "startedAt");
                        int columnIndex14 = Coroutines2.getColumnIndex(statement2, "version");
                        ArrayList arrayList3 = new ArrayList();
                        while (statement2.step()) {
                            arrayList3.add(new StoredRelationship(statement2.getLong(columnIndex9), statement2.getText(columnIndex10), statement2.getText(columnIndex11), statement2.getLong(columnIndex12), statement2.getLong(columnIndex13), statement2.getLong(columnIndex14)));
                        }
                        return arrayList3;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    SQLiteConnection db3 = (SQLiteConnection) prepare;
                    // Reads by position rather than by name: result column 0 must be the text and
                    // column 1 the long, and RowVersion receives the long first. Result columns
                    // count from 0 while bind parameters count from 1.
                    SQLiteStatement statement3 = db3.prepare(this.sql);
                    try {
                        statement3.bindLong(1, this.owner);
                        int i3 = 2;
                        for (String value3 : (List<String>) this.args) {
                            statement3.bindText(i3, value3);
                            i3++;
                        }
                        ArrayList arrayList4 = new ArrayList();
                        while (statement3.step()) {
                            arrayList4.add(new RowVersion(statement3.getLong(1), statement3.getText(0)));
                        }
                        return arrayList4;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    // Maps rows to StoredProfileEntry; only reblogId, inReplyToId and
                    // conversationId are checked for SQL NULL and may come back as null.
                    SQLiteConnection db4 = (SQLiteConnection) prepare;
                    SQLiteStatement statement4 = db4.prepare(this.sql);
                    try {
                        statement4.bindLong(1, this.owner);
                        int i4 = 2;
                        for (String value4 : (List<String>) this.args) {
                            statement4.bindText(i4, value4);
                            i4++;
                        }
                        int columnIndex15 = Coroutines2.getColumnIndex(statement4, "owner");
                        int columnIndex16 = Coroutines2.getColumnIndex(statement4, "id");
                        int columnIndex17 = Coroutines2.getColumnIndex(statement4, "json");
                        int columnIndex18 = Coroutines2.getColumnIndex(statement4, "authorId");
                        int columnIndex19 = Coroutines2.getColumnIndex(statement4, "reblogId");
                        int columnIndex20 = Coroutines2.getColumnIndex(statement4, "inReplyToId");
                        int columnIndex21 = Coroutines2.getColumnIndex(statement4, "conversationId");
                        int columnIndex22 = Coroutines2.getColumnIndex(statement4, "createdAt");
                        int columnIndex23 = Coroutines2.getColumnIndex(statement4, "fetchedAt");
                        int columnIndex24 = Coroutines2.getColumnIndex(statement4, "startedAt");
                        int columnIndex25 = Coroutines2.getColumnIndex(statement4, "version");
                        ArrayList arrayList5 = new ArrayList();
                        while (statement4.step()) {
                            arrayList5.add(new StoredProfileEntry(statement4.getLong(columnIndex15), statement4.getText(columnIndex16), statement4.getText(columnIndex17), statement4.getText(columnIndex18), statement4.isNull(columnIndex19) ? null : statement4.getText(columnIndex19), statement4.isNull(columnIndex20) ? null : statement4.getText(columnIndex20), statement4.isNull(columnIndex21) ? null : statement4.getText(columnIndex21), statement4.getLong(columnIndex22), statement4.getLong(columnIndex23), statement4.getLong(columnIndex24), statement4.getLong(columnIndex25)));
                        }
                        return arrayList5;
                    } finally {
                        statement4.close();
                    }
                case 4:
                    // Maps rows to AccountRow; domain may be null, and complete is stored as an
                    // integer that becomes true when non-zero, e.g. 1 or 2 give true and 0 gives
                    // false.
                    SQLiteConnection db5 = (SQLiteConnection) prepare;
                    SQLiteStatement statement5 = db5.prepare(this.sql);
                    try {
                        statement5.bindLong(1, this.owner);
                        int i5 = 2;
                        for (String value5 : (List<String>) this.args) {
                            statement5.bindText(i5, value5);
                            i5++;
                        }
                        int columnIndex26 = Coroutines2.getColumnIndex(statement5, "owner");
                        int columnIndex27 = Coroutines2.getColumnIndex(statement5, "id");
                        int columnIndex28 = Coroutines2.getColumnIndex(statement5, "json");
                        int columnIndex29 = Coroutines2.getColumnIndex(statement5, "acct");
                        int columnIndex30 = Coroutines2.getColumnIndex(statement5, "domain");
                        int columnIndex31 = Coroutines2.getColumnIndex(statement5, "complete");
                        int columnIndex32 = Coroutines2.getColumnIndex(statement5, "fetchedAt");
                        int columnIndex33 = Coroutines2.getColumnIndex(statement5, "startedAt");
                        int columnIndex34 = Coroutines2.getColumnIndex(statement5, "version");
                        ArrayList arrayList6 = new ArrayList();
                        while (statement5.step()) {
                            // The long is cast to int before the zero test, so a value whose low
                            // 32 bits are all zero, such as 4294967296, reads as false.
                            arrayList6.add(new AccountRow(statement5.getLong(columnIndex26), statement5.getText(columnIndex27), statement5.getText(columnIndex28), statement5.getText(columnIndex29), statement5.isNull(columnIndex30) ? null : statement5.getText(columnIndex30), ((int) statement5.getLong(columnIndex31)) != 0, statement5.getLong(columnIndex32), statement5.getLong(columnIndex33), statement5.getLong(columnIndex34)));
                        }
                        return arrayList6;
                    } finally {
                        statement5.close();
                    }
                case 5:
                    // Returns plain strings taken from result column 0 of each row, with no row
                    // object built.
                    SQLiteConnection db6 = (SQLiteConnection) prepare;
                    SQLiteStatement statement6 = db6.prepare(this.sql);
                    try {
                        statement6.bindLong(1, this.owner);
                        int i6 = 2;
                        for (String value6 : (List<String>) this.args) {
                            statement6.bindText(i6, value6);
                            i6++;
                        }
                        ArrayList arrayList7 = new ArrayList();
                        while (statement6.step()) {
                            arrayList7.add(statement6.getText(0));
                        }
                        return arrayList7;
                    } finally {
                        statement6.close();
                    }
                case 6:
                    // Maps rows to StoredConversation; unread follows the same non-zero-is-true
                    // rule as complete in branch 4, and no column here is checked for NULL.
                    SQLiteConnection db7 = (SQLiteConnection) prepare;
                    SQLiteStatement statement7 = db7.prepare(this.sql);
                    try {
                        statement7.bindLong(1, this.owner);
                        int i7 = 2;
                        for (String value7 : (List<String>) this.args) {
                            statement7.bindText(i7, value7);
                            i7++;
                        }
                        int columnIndex35 = Coroutines2.getColumnIndex(statement7, "owner");
                        int columnIndex36 = Coroutines2.getColumnIndex(statement7, "id");
                        int columnIndex37 = Coroutines2.getColumnIndex(statement7, "accountIds");
                        int columnIndex38 = Coroutines2.getColumnIndex(statement7, "lastStatusId");
                        int columnIndex39 = Coroutines2.getColumnIndex(statement7, "unread");
                        int columnIndex40 = Coroutines2.getColumnIndex(statement7, "fetchedAt");
                        int columnIndex41 = Coroutines2.getColumnIndex(statement7, "startedAt");
                        int columnIndex42 = Coroutines2.getColumnIndex(statement7, "version");
                        ArrayList arrayList8 = new ArrayList();
                        while (statement7.step()) {
                            arrayList8.add(new StoredConversation(statement7.getLong(columnIndex35), statement7.getText(columnIndex36), statement7.getText(columnIndex37), statement7.getText(columnIndex38), ((int) statement7.getLong(columnIndex39)) != 0, statement7.getLong(columnIndex40), statement7.getLong(columnIndex41), statement7.getLong(columnIndex42)));
                        }
                        return arrayList8;
                    } finally {
                        statement7.close();
                    }
                case 7:
                    // Same positional RowVersion mapping as branch 2.
                    SQLiteConnection db8 = (SQLiteConnection) prepare;
                    SQLiteStatement statement8 = db8.prepare(this.sql);
                    try {
                        statement8.bindLong(1, this.owner);
                        int i8 = 2;
                        for (String value8 : (List<String>) this.args) {
                            statement8.bindText(i8, value8);
                            i8++;
                        }
                        ArrayList arrayList9 = new ArrayList();
                        while (statement8.step()) {
                            arrayList9.add(new RowVersion(statement8.getLong(1), statement8.getText(0)));
                        }
                        return arrayList9;
                    } finally {
                        statement8.close();
                    }
                case 8:
                    // Maps rows to StoredNotification; statusId and targetId may be null, while
                    // type and accountId are read as text without a NULL check.
                    SQLiteConnection db9 = (SQLiteConnection) prepare;
                    SQLiteStatement statement9 = db9.prepare(this.sql);
                    try {
                        statement9.bindLong(1, this.owner);
                        int i9 = 2;
                        for (String value9 : (List<String>) this.args) {
                            statement9.bindText(i9, value9);
                            i9++;
                        }
                        int columnIndex43 = Coroutines2.getColumnIndex(statement9, "owner");
                        int columnIndex44 = Coroutines2.getColumnIndex(statement9, "id");
                        int columnIndex45 = Coroutines2.getColumnIndex(statement9, "json");
                        int columnIndex46 = Coroutines2.getColumnIndex(statement9, "type");
                        int columnIndex47 = Coroutines2.getColumnIndex(statement9, "accountId");
                        int columnIndex48 = Coroutines2.getColumnIndex(statement9, "statusId");
                        int columnIndex49 = Coroutines2.getColumnIndex(statement9, "targetId");
                        int columnIndex50 = Coroutines2.getColumnIndex(statement9, "createdAt");
                        int columnIndex51 = Coroutines2.getColumnIndex(statement9, "fetchedAt");
                        int columnIndex52 = Coroutines2.getColumnIndex(statement9, "startedAt");
                        int columnIndex53 = Coroutines2.getColumnIndex(statement9, "version");
                        ArrayList arrayList10 = new ArrayList();
                        while (statement9.step()) {
                            arrayList10.add(new StoredNotification(statement9.getLong(columnIndex43), statement9.getText(columnIndex44), statement9.getText(columnIndex45), statement9.getText(columnIndex46), statement9.getText(columnIndex47), statement9.isNull(columnIndex48) ? null : statement9.getText(columnIndex48), statement9.isNull(columnIndex49) ? null : statement9.getText(columnIndex49), statement9.getLong(columnIndex50), statement9.getLong(columnIndex51), statement9.getLong(columnIndex52), statement9.getLong(columnIndex53)));
                        }
                        return arrayList10;
                    } finally {
                        statement9.close();
                    }
                case 9:
                    // Unlike the other branches this one leaves the switch with break instead of
                    // returning; the finally closes the statement first, and the list is returned
                    // after the switch.
                    SQLiteConnection db10 = (SQLiteConnection) prepare;
                    SQLiteStatement statement10 = db10.prepare(this.sql);
                    try {
                        statement10.bindLong(1, this.owner);
                        int i10 = 2;
                        Iterator it = this.args.iterator();
                        while (it.hasNext()) {
                            statement10.bindText(i10, (String) it.next());
                            i10++;
                        }
                        arrayList = new ArrayList();
                        while (statement10.step()) {
                            // Positional mapping: column 1 as the long, column 0 as the text, and
                            // column 2 as a flag that is true when non-zero.
                            arrayList.add(new AccountStart(statement10.getLong(1), statement10.getText(0), ((int) statement10.getLong(2)) != 0));
                        }
                        break;
                    } finally {
                        statement10.close();
                    }
                case 10:
                    // Same positional RowVersion mapping as branch 2.
                    SQLiteConnection db11 = (SQLiteConnection) prepare;
                    SQLiteStatement statement11 = db11.prepare(this.sql);
                    try {
                        statement11.bindLong(1, this.owner);
                        int i11 = 2;
                        for (String value10 : (List<String>) this.args) {
                            statement11.bindText(i11, value10);
                            i11++;
                        }
                        ArrayList arrayList11 = new ArrayList();
                        while (statement11.step()) {
                            arrayList11.add(new RowVersion(statement11.getLong(1), statement11.getText(0)));
                        }
                        return arrayList11;
                    } finally {
                        statement11.close();
                    }
                default:
                    // Every variant outside 0 to 10 lands here, e.g. 11 or a negative byte, and
                    // uses the positional RowVersion mapping.
                    SQLiteConnection db12 = (SQLiteConnection) prepare;
                    SQLiteStatement statement12 = db12.prepare(this.sql);
                    try {
                        statement12.bindLong(1, this.owner);
                        int i12 = 2;
                        for (String value11 : (List<String>) this.args) {
                            statement12.bindText(i12, value11);
                            i12++;
                        }
                        ArrayList arrayList12 = new ArrayList();
                        while (statement12.step()) {
                            arrayList12.add(new RowVersion(statement12.getLong(1), statement12.getText(0)));
                        }
                        return arrayList12;
                    } finally {
                        statement12.close();
                    }
            }
            // Reached only from branch 9; every other branch returns inside its try.
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
