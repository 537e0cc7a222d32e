/*
 * Implements fz2's single method a as a switch over a byte opcode. The stored argument string is
 * bound into one of many small tasks: SQLite reads, deletes and updates on emoji, outbox, link
 * preview and work tables; predicates over notifications, hosts and strings; and edits of lists,
 * accounts, reports and instance settings. Both fields are final, so one object always runs the
 * same task, and the caller must pass v of the type that opcode casts to. Each prepared statement
 * is closed in a finally block. Any throwable, checked or not, leaves unchanged through
 * sneakyThrow.
 */
package unnamed;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/* One function object for many small tasks; the opcode picks the task and argument is its bound value. */
public final class TaskFunction implements fz2 {
    /**
     * Selects the task in a. Values 0 through 28 have their own case, and every other value,
     * negative bytes included, falls to the default workspec update.
     */
    public final byte opcode;
    /**
     * Bound value each task uses: an SQL parameter, a value to compare against, or an element to
     * add or remove. Cases that call length or concat on it need it non-null.
     */
    public final String argument;

    public TaskFunction(MisskeyInstanceAdmin admin, String argument, byte opcode) {
        this.opcode = opcode;
        this.argument = argument;
    }

    public TaskFunction(String argument, byte opcode) {
        this.opcode = opcode;
        this.argument = argument;
    }

    @Override
    public final Object a(Object v) {
        try {
            byte b = this.opcode;
            boolean z = false;
            UnitObject unitObject = UnitObject.instance;
            switch (b) {
                case 0:
                    final SQLiteConnection sqlQuery = (SQLiteConnection) v;
                    // getClass() acts as a null check here: a null v throws NullPointerException
                    // before any SQL runs. The same call serves that purpose in every case below.
                    sqlQuery.getClass();
                    final String str2 = "DELETE FROM InstanceEmojiEntity WHERE instance = ?";
                    // Deletes every InstanceEmojiEntity row whose instance equals argument. The
                    // statement is closed in finally even if binding or stepping throws.
                    SQLiteStatement sqlStatementCompileStatement = sqlQuery.prepare(str2);
                    try {
                        String str3 = this.argument;
                        sqlStatementCompileStatement.bindText(1, str3);
                        sqlStatementCompileStatement.step();
                        return unitObject;
                    } finally {
                        sqlStatementCompileStatement.close();
                    }
                case 1:
                    InstanceMetadata instanceMetadata = (InstanceMetadata) v;
                    String str4 = BannedDomainRepository.BANNED_EMAIL_DOMAINS;
                    instanceMetadata.getClass();
                    List bannedEmailDomains = instanceMetadata.getBannedEmailDomains();
                    // A null list is replaced by KotlinEmptyList.n, so the search and the append below never
                    // see null.
                    if (bannedEmailDomains == null) {
                        bannedEmailDomains = KotlinEmptyList.n;
                    }
                    // An empty list skips the search and goes straight to the append.
                    if (!bannedEmailDomains.isEmpty()) {
                        Iterator it = bannedEmailDomains.iterator();
                        while (it.hasNext()) {
                            if (StringExtensions.matchesIgnoreCase((String) it.next(), true, this.argument)) {
                                // The domain is already banned, so there is nothing to update
                                return EmptyMapHolder.INSTANCE;
                            }
                        }
                    }
                    MetaStore.Companion companion = MetaStore.Companion;
                    // The result is a one-entry map keyed bannedEmailDomains that holds the
                    // existing domains plus argument. For example, a list [x] with argument y
                    // gives the array [x, y].
                    List updatedDomains = CollectionUtils.plusElement(bannedEmailDomains, this.argument);
                    return Collections.singletonMap("bannedEmailDomains", MetaStore.Companion.buildStringArray(new ArrayList(updatedDomains)));
                case 2:
                    Account2 account2 = (Account2) v;
                    AdminAccountRepository.Companion companion2 = AdminAccountRepository.Companion;
                    account2.getClass();
                    // Copies the account with argument as one replaced value, and an empty
                    // argument is passed as null instead. The other values and the int mask are
                    // passed exactly as written.
                    return Account2.copy$default(account2, null, null, false, false, false, null, this.argument.length() > 0 ? this.argument : null, 2130706431);
                case 3:
                    InstanceMetadata instanceMetadata2 = (InstanceMetadata) v;
                    String str6 = MisskeyInstanceAdmin.BLOCKED;
                    instanceMetadata2.getClass();
                    HostPolicyMap hostsBuilder = new HostPolicyMap();
                    // Opcodes 3 and 4 differ only in this final flag, true here and false in case
                    // 4. Both build their result from a fresh HostPolicyMap, so nothing carries
                    // over between calls.
                    MisskeyInstanceAdmin.updateHostList(hostsBuilder, "federationHosts", instanceMetadata2.getFederationHosts(), this.argument, true);
                    return hostsBuilder.build();
                case 4:
                    InstanceMetadata instanceMetadata3 = (InstanceMetadata) v;
                    String str9 = MisskeyInstanceAdmin.BLOCKED;
                    instanceMetadata3.getClass();
                    HostPolicyMap hostsBuilder2 = new HostPolicyMap();
                    MisskeyInstanceAdmin.updateHostList(hostsBuilder2, "federationHosts", instanceMetadata3.getFederationHosts(), this.argument, false);
                    return hostsBuilder2.build();
                case 5:
                    AdminReport adminReport = (AdminReport) v;
                    AbuseReportRepository.Companion companion5 = AbuseReportRepository.Companion;
                    adminReport.getClass();
                    // Copies the report with argument in the fourth value slot, passing null for
                    // the other shown slots along with the fixed int mask.
                    return AdminReport.copy(adminReport, null, null, null, this.argument, null, null, 1966079);
                case 6:
                    Notification notification = (Notification) v;
                    ActionSink.Companion companion6 = ActionSink.Companion;
                    notification.getClass();
                    // Opcodes 6 and 7 are the same predicate: true when the notification's account
                    // equals argument under DrawerUtils.equalsNullSafe.
                    return Boolean.valueOf(DrawerUtils.equalsNullSafe(notification.getAccount(), this.argument));
                case 7:
                    Notification notification2 = (Notification) v;
                    ActionSink.Companion companion7 = ActionSink.Companion;
                    notification2.getClass();
                    return Boolean.valueOf(DrawerUtils.equalsNullSafe(notification2.getAccount(), this.argument));
                case 8:
                    Notification notification3 = (Notification) v;
                    notification3.getClass();
                    // Only mention notifications can match; any other type returns false without
                    // reading the status.
                    if (notification3.getType() == Notification.Type.MENTION) {
                        Status status = notification3.getStatus();
                        // A mention with no status passes null content to the matcher rather than
                        // failing here.
                        String content = status != null ? status.getContent().toString() : null;
                        if (StringExtensions.matchesIgnoreCase(content, true, this.argument)) {
                            z = true;
                        }
                    }
                    return Boolean.valueOf(z);
                case 9:
                    final SQLiteConnection sqlQuery2 = (SQLiteConnection) v;
                    sqlQuery2.getClass();
                    final String str11 = "SELECT * FROM OutboxEntity WHERE id = ?";
                    SQLiteStatement sqlStatementCompileStatement2 = sqlQuery2.prepare(str11);
                    try {
                        sqlStatementCompileStatement2.bindText(1, this.argument);
                        // Column positions are looked up by name before stepping, so the reads
                        // below do not depend on the table's column order.
                        int columnIndex = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "id");
                        int columnIndex2 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "accountId");
                        int columnIndex3 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "kind");
                        int columnIndex4 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "payload");
                        int columnIndex5 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "state");
                        int columnIndex6 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "createdAt");
                        int columnIndex7 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "draftId");
                        int columnIndex8 = Coroutines2.getColumnIndex(sqlStatementCompileStatement2, "misskeyAttempt");
                        OutboxEntity outboxEntity = null;
                        // Only the first row is read; when no row matches, the method returns
                        // null.
                        if (sqlStatementCompileStatement2.step()) {
                            String string2 = sqlStatementCompileStatement2.getText(columnIndex);
                            long j = sqlStatementCompileStatement2.getLong(columnIndex2);
                            String string3 = sqlStatementCompileStatement2.getText(columnIndex3);
                            String string4 = sqlStatementCompileStatement2.getText(columnIndex4);
                            String string5 = sqlStatementCompileStatement2.getText(columnIndex5);
                            long j2 = sqlStatementCompileStatement2.getLong(columnIndex6);
                            // draftId is nullable and is narrowed from long to int by the cast,
                            // which keeps only the low 32 bits.
                            Integer num = sqlStatementCompileStatement2.isNull(columnIndex7) ? null : Integer.valueOf((int) sqlStatementCompileStatement2.getLong(columnIndex7));
                            String string = null;
                            // misskeyAttempt is read only when it is not NULL, so a NULL column
                            // gives a null field instead of a getText call on it.
                            if (!sqlStatementCompileStatement2.isNull(columnIndex8)) {
                                string = sqlStatementCompileStatement2.getText(columnIndex8);
                            }
                            outboxEntity = new OutboxEntity(string2, j, string3, string4, string5, j2, num, string);
                        }
                        return outboxEntity;
                    } finally {
                        sqlStatementCompileStatement2.close();
                    }
                case 10:
                    final SQLiteConnection sqlQuery3 = (SQLiteConnection) v;
                    sqlQuery3.getClass();
                    final String str12 = "DELETE FROM OutboxEntity WHERE id = ?";
                    // Deletes the outbox row whose id equals argument and returns the unit value
                    // whether or not a row matched.
                    SQLiteStatement sqlStatementCompileStatement3 = sqlQuery3.prepare(str12);
                    try {
                        String str13 = this.argument;
                        sqlStatementCompileStatement3.bindText(1, str13);
                        sqlStatementCompileStatement3.step();
                        return unitObject;
                    } finally {
                        sqlStatementCompileStatement3.close();
                    }
                case 11:
                    HostEntry hostEntry = (HostEntry) v;
                    SimplePolicyManager.Companion companion11 = SimplePolicyManager.Companion;
                    hostEntry.getClass();
                    // Opcodes 11, 12 and 13 are identical: each tests the entry's host against
                    // argument with the same matcher and flag.
                    return Boolean.valueOf(StringExtensions.matchesIgnoreCase(hostEntry.getHost(), true, this.argument));
                case 12:
                    HostEntry hostEntry2 = (HostEntry) v;
                    hostEntry2.getClass();
                    return Boolean.valueOf(StringExtensions.matchesIgnoreCase(hostEntry2.getHost(), true, this.argument));
                case 13:
                    HostEntry hostEntry3 = (HostEntry) v;
                    hostEntry3.getClass();
                    return Boolean.valueOf(StringExtensions.matchesIgnoreCase(hostEntry3.getHost(), true, this.argument));
                case 14:
                    String str14 = (String) v;
                    str14.getClass();
                    // Opcodes 14 and 15 are the same case-insensitive comparison. A null argument
                    // gives false, since String.equalsIgnoreCase returns false for null.
                    return Boolean.valueOf(str14.equalsIgnoreCase(this.argument));
                case 15:
                    String str15 = (String) v;
                    str15.getClass();
                    return Boolean.valueOf(str15.equalsIgnoreCase(this.argument));
                case 16:
                    List list = (List) v;
                    list.getClass();
                    // True when the list holds an element equal to argument.
                    return Boolean.valueOf(list.contains(this.argument));
                case 17:
                    final List<Emoji> list2 = (List<Emoji>) v;
                    list2.getClass();
                    // Builds a new list of the same length and order. Only emojis whose shortcode
                    // equals argument are swapped for their withoutCategory result, and every
                    // other emoji is kept as the same object.
                    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(list2, 10));
                    for (Emoji emoji : list2) {
                        final String shortcode = emoji.shortcode;
                        final String str16 = this.argument;
                        if (DrawerUtils.equalsNullSafe(shortcode, str16)) {
                            emoji = emoji.withoutCategory();
                        }
                        arrayList.add(emoji);
                    }
                    return arrayList;
                case 18:
                    SQLiteConnection sqlQuery4 = (SQLiteConnection) v;
                    sqlQuery4.getClass();
                    // Looks up the stored preview for the URL in argument. At most one row is
                    // read, and no match returns null.
                    SQLiteStatement sqlStatementCompileStatement4 = sqlQuery4.prepare("SELECT * FROM StoredLinkPreview WHERE url = ?");
                    try {
                        sqlStatementCompileStatement4.bindText(1, this.argument);
                        int columnIndex9 = Coroutines2.getColumnIndex(sqlStatementCompileStatement4, "url");
                        int columnIndex10 = Coroutines2.getColumnIndex(sqlStatementCompileStatement4, "json");
                        int columnIndex11 = Coroutines2.getColumnIndex(sqlStatementCompileStatement4, "fetchedAt");
                        LinkPreviewEntity linkPreviewEntity = null;
                        if (sqlStatementCompileStatement4.step()) {
                            String string7 = sqlStatementCompileStatement4.getText(columnIndex9);
                            String string6 = null;
                            // json may be NULL, so it is read only when present; url and fetchedAt
                            // are read directly.
                            if (!sqlStatementCompileStatement4.isNull(columnIndex10)) {
                                string6 = sqlStatementCompileStatement4.getText(columnIndex10);
                            }
                            linkPreviewEntity = new LinkPreviewEntity(string7, string6, sqlStatementCompileStatement4.getLong(columnIndex11));
                        }
                        return linkPreviewEntity;
                    } finally {
                        sqlStatementCompileStatement4.close();
                    }
                case 19:
                    String str17 = (String) v;
                    str17.getClass();
                    // When str17 has content, the longer of str17 and argument wins and a tie
                    // keeps str17: "12345" against "123" returns "12345". Otherwise the result is
                    // argument followed by str17.
                    if (StringUtils2.hasContent(str17)) {
                        return str17.length() >= this.argument.length() ? str17 : this.argument;
                    }
                    return this.argument.concat(str17);
                case 20:
                    final SQLiteConnection sqlQuery5 = (SQLiteConnection) v;
                    sqlQuery5.getClass();
                    final String str18 = "DELETE FROM SystemIdInfo where work_spec_id=?";
                    // Removes the SystemIdInfo rows for the work spec id in argument.
                    SQLiteStatement sqlStatementCompileStatement5 = sqlQuery5.prepare(str18);
                    try {
                        String str19 = this.argument;
                        sqlStatementCompileStatement5.bindText(1, str19);
                        sqlStatementCompileStatement5.step();
                        return unitObject;
                    } finally {
                        sqlStatementCompileStatement5.close();
                    }
                case 21:
                    ((Context) v).getClass();
                    // The context is only null-checked; the result comes from argument alone, cut
                    // before ':' by StringUtils2.substringBefore.
                    return StringUtils2.substringBefore(this.argument, ':');
                case 22:
                    List list3 = (List) v;
                    list3.getClass();
                    // Adds argument only when it is absent, so no duplicate arises. When it is
                    // already present, the same list instance is returned unchanged.
                    return !list3.contains(this.argument) ? CollectionUtils.plusElement(list3, this.argument) : list3;
                case 23:
                    List list4 = (List) v;
                    list4.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    for (Object t : list4) {
                        // Every element must be a NamedEntry. Those whose name equals argument
                        // are dropped, and all others are kept in order.
                        if (!DrawerUtils.equalsNullSafe(((NamedEntry) t).getName(), this.argument)) {
                            arrayList2.add(t);
                        }
                    }
                    return arrayList2;
                case 24:
                    List list5 = (List) v;
                    list5.getClass();
                    // Delegates removal of argument to CollectionUtils.minusElement and returns
                    // its result.
                    return CollectionUtils.minusElement(list5, this.argument);
                case 25:
                    SQLiteConnection sqlQuery6 = (SQLiteConnection) v;
                    sqlQuery6.getClass();
                    // Collects each name tied to the work spec id by reading column 0 of every row
                    // in step order. No rows give an empty list, not null.
                    SQLiteStatement sqlStatementCompileStatement6 = sqlQuery6.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                    try {
                        sqlStatementCompileStatement6.bindText(1, this.argument);
                        ArrayList arrayList3 = new ArrayList();
                        while (sqlStatementCompileStatement6.step()) {
                            arrayList3.add(sqlStatementCompileStatement6.getText(0));
                        }
                        return arrayList3;
                    } finally {
                        sqlStatementCompileStatement6.close();
                    }
                case 26:
                    final SQLiteConnection sqlQuery7 = (SQLiteConnection) v;
                    sqlQuery7.getClass();
                    // Deletes the workspec row whose id is argument.
                    final String str20 = "DELETE FROM workspec WHERE id=?";
                    SQLiteStatement sqlStatementCompileStatement7 = sqlQuery7.prepare(str20);
                    try {
                        String str21 = this.argument;
                        sqlStatementCompileStatement7.bindText(1, str21);
                        sqlStatementCompileStatement7.step();
                        return unitObject;
                    } finally {
                        sqlStatementCompileStatement7.close();
                    }
                case 27:
                    SQLiteConnection sqlQuery8 = (SQLiteConnection) v;
                    sqlQuery8.getClass();
                    // SQLite evaluates every SET expression against the row's old values, so the
                    // CASE reads the state from before it is set to 5. The result is the count
                    // ThemeUtils.countChanges reports for the connection after this statement.
                    SQLiteStatement sqlStatementCompileStatement8 = sqlQuery8.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        sqlStatementCompileStatement8.bindText(1, this.argument);
                        sqlStatementCompileStatement8.step();
                        return Integer.valueOf(ThemeUtils.countChanges(sqlQuery8));
                    } finally {
                        sqlStatementCompileStatement8.close();
                    }
                case 28:
                    SQLiteConnection sqlQuery9 = (SQLiteConnection) v;
                    sqlQuery9.getClass();
                    // Resets the retry counter for the work spec and, like case 27, returns the
                    // ThemeUtils.countChanges value.
                    SQLiteStatement sqlStatementCompileStatement9 = sqlQuery9.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        sqlStatementCompileStatement9.bindText(1, this.argument);
                        sqlStatementCompileStatement9.step();
                        return Integer.valueOf(ThemeUtils.countChanges(sqlQuery9));
                    } finally {
                        sqlStatementCompileStatement9.close();
                    }
                default:
                    // Reached by opcode 29 and by any other byte not listed above; increments
                    // period_count for the work spec id.
                    final SQLiteConnection sqlQuery10 = (SQLiteConnection) v;
                    sqlQuery10.getClass();
                    final String str22 = "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
                    SQLiteStatement sqlStatementCompileStatement10 = sqlQuery10.prepare(str22);
                    try {
                        String str23 = this.argument;
                        sqlStatementCompileStatement10.bindText(1, str23);
                        sqlStatementCompileStatement10.step();
                        return unitObject;
                    } finally {
                        sqlStatementCompileStatement10.close();
                    }
            }
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, including checked exceptions that a cannot declare.
            // The throw keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and the original throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
