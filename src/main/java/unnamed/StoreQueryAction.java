/*
 * One function object whose kind picks what a does: type checks on values, SQLite statements on a
 * connection, select-list alias builders, and field getters. Each database case prepares one
 * statement, steps it and closes it in a finally block, so the statement is closed even when step
 * throws. Any Throwable raised inside a is rethrown unchanged through rethrowUnchecked.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StoreQueryAction implements fz2 {
  /**
   * Values above 28 fall to the default branch, which behaves like kind 28.
   */
  public final byte kind;

  public StoreQueryAction(byte b) {
    this.kind = b;
  }

  @Override
  public final Object a(Object obj) {
    Object stringObject;
    try {
      switch (kind) {
        // Kinds 0 and 2 both report whether the value is a Boolean.
        case 0:
          obj.getClass();
          stringObject = Boolean.valueOf(obj instanceof Boolean);
          break;
        case 1:
          obj.getClass();
          // True only for a String that StringParser.parseOrNull accepts; other types give false
          // without parsing.
          stringObject = Boolean.valueOf((obj instanceof String) && StringParser.parseOrNull((String) obj) != null);
          break;
        case 2:
          obj.getClass();
          stringObject = Boolean.valueOf(obj instanceof Boolean);
          break;
        case 3:
          obj.getClass();
          int intValue;
          // Accepts Integer values from 0 to 315360000 inclusive; e.g. 315360000 passes, 315360001
          // and -1 fail, and a Long fails whatever its value.
          stringObject = Boolean.valueOf((obj instanceof Integer) && (intValue = ((Number) obj).intValue()) >= 0 && intValue < 315360001);
          break;
        // Only casts to ListWindow and null-checks it, then returns unit.
        case 4:
          ((ListWindow) obj).getClass();
          stringObject = KotlinUnit.a;
          break;
        case 5:
          SQLiteConnection database = (SQLiteConnection) obj;
          database.getClass();
          // A DELETE returns no rows, so one step runs the whole statement; the other delete kinds
          // follow the same pattern.
          SQLiteStatement compileStatement = database.prepare("DELETE FROM StoredAccount");
          try {
            compileStatement.step();
          } finally {
            compileStatement.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 6:
          SQLiteConnection database2 = (SQLiteConnection) obj;
          database2.getClass();
          SQLiteStatement compileStatement2 = database2.prepare("DELETE FROM StoredConversation");
          try {
            compileStatement2.step();
          } finally {
            compileStatement2.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 7:
          SQLiteConnection database3 = (SQLiteConnection) obj;
          database3.getClass();
          // Adds, per table, the summed length of its stored text columns plus a fixed per-row
          // allowance of 96, 80 or 64, with COALESCE turning an empty table's NULL sum into 0;
          // e.g. two StoredStatus rows with json lengths 100 and 200 add 300 + 2 * 96 = 492.
          SQLiteStatement compileStatement3 = database3.prepare("SELECT (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 96 FROM StoredStatus) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 96 FROM StoredAccount) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredRelationship) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 96 FROM StoredNotification) + (SELECT COALESCE(SUM(LENGTH(accountIds)), 0) + COUNT(*) * 96 FROM StoredConversation) + (SELECT COALESCE(SUM(LENGTH(ancestors) + LENGTH(descendants)), 0) + COUNT(*) * 64 FROM StoredContext) + (SELECT COUNT(*) * 80 + COALESCE(SUM(LENGTH(itemId) + LENGTH(cursor)), 0) FROM StoredListItem) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredSnapshot) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredTranslation) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredLinkPreview)");
          long size;
          try {
            // The query yields one row; if step returns no row the size is 0.
            size = compileStatement3.step() ? compileStatement3.getLong(0) : 0L;
          } finally {
            compileStatement3.close();
          }
          stringObject = Long.valueOf(size);
          break;
        case 8:
          SQLiteConnection database4 = (SQLiteConnection) obj;
          database4.getClass();
          SQLiteStatement compileStatement4 = database4.prepare("DELETE FROM StoredRelationship");
          try {
            compileStatement4.step();
          } finally {
            compileStatement4.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 9:
          SQLiteConnection database5 = (SQLiteConnection) obj;
          database5.getClass();
          SQLiteStatement compileStatement5 = database5.prepare("DELETE FROM StoredContext");
          try {
            compileStatement5.step();
          } finally {
            compileStatement5.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 10:
          SQLiteConnection database6 = (SQLiteConnection) obj;
          database6.getClass();
          // UNION removes repeated values, so each owner appears once across the nine tables.
          SQLiteStatement compileStatement6 = database6.prepare("SELECT owner FROM StoredStatus UNION SELECT owner FROM StoredAccount UNION SELECT owner FROM StoredNotification UNION SELECT owner FROM StoredListItem UNION SELECT owner FROM StoredRelationship UNION SELECT owner FROM StoredSnapshot UNION SELECT owner FROM StoredTranslation UNION SELECT owner FROM StoredConversation UNION SELECT owner FROM PendingAction");
          ArrayList arrayList;
          try {
            arrayList = new ArrayList();
            // Every row's first column is read as a Long and collected in result order.
            while (compileStatement6.step()) {
              arrayList.add(Long.valueOf(compileStatement6.getLong(0)));
            }
          } finally {
            compileStatement6.close();
          }
          stringObject = arrayList;
          break;
        case 11:
          SQLiteConnection database7 = (SQLiteConnection) obj;
          database7.getClass();
          SQLiteStatement compileStatement7 = database7.prepare("DELETE FROM StoredNotification");
          try {
            compileStatement7.step();
          } finally {
            compileStatement7.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 12:
          SQLiteConnection database8 = (SQLiteConnection) obj;
          database8.getClass();
          SQLiteStatement compileStatement8 = database8.prepare("DELETE FROM StoredStatus");
          try {
            compileStatement8.step();
          } finally {
            compileStatement8.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 13:
          String str = (String) obj;
          str.getClass();
          // Builds a select-list entry for alias a; e.g. "id" becomes "a.id AS a_id".
          stringObject = "a." + str + " AS a_" + str;
          break;
        case 14:
          String str2 = (String) obj;
          str2.getClass();
          // Same for alias rb; e.g. "id" becomes "rb.id AS rb_id".
          stringObject = "rb." + str2 + " AS rb_" + str2;
          break;
        case 15:
          StoredReply storedReply = (StoredReply) obj;
          storedReply.getClass();
          stringObject = storedReply.createdAt;
          break;
        case 16:
          StoredReply storedReply2 = (StoredReply) obj;
          storedReply2.getClass();
          stringObject = storedReply2.getId();
          break;
        case 17:
          SQLiteConnection database9 = (SQLiteConnection) obj;
          database9.getClass();
          // Keeps only snapshots whose key starts with 'kept:'; e.g. 'kept:home' stays and 'home'
          // is deleted. The key column is quoted because KEY is an SQL keyword.
          SQLiteStatement compileStatement9 = database9.prepare("DELETE FROM StoredSnapshot WHERE substr(`key`, 1, length('kept:')) != 'kept:'");
          try {
            compileStatement9.step();
          } finally {
            compileStatement9.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 18:
          SQLiteConnection database10 = (SQLiteConnection) obj;
          database10.getClass();
          SQLiteStatement compileStatement10 = database10.prepare("DELETE FROM StoredLinkPreview");
          try {
            compileStatement10.step();
          } finally {
            compileStatement10.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 19:
          SQLiteConnection database11 = (SQLiteConnection) obj;
          database11.getClass();
          SQLiteStatement compileStatement11 = database11.prepare("DELETE FROM StoredTranslation");
          try {
            compileStatement11.step();
          } finally {
            compileStatement11.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 20:
          SQLiteConnection database12 = (SQLiteConnection) obj;
          database12.getClass();
          // DISTINCT makes each (owner, listKey) pair appear once; each pair becomes a
          // ListOwnerKey.
          SQLiteStatement compileStatement12 = database12.prepare("SELECT DISTINCT owner, listKey FROM StoredListItem");
          ArrayList arrayList2;
          try {
            arrayList2 = new ArrayList();
            while (compileStatement12.step()) {
              long j = compileStatement12.getLong(0);
              String string = compileStatement12.getText(1);
              arrayList2.add(new ListOwnerKey(j, string));
            }
          } finally {
            compileStatement12.close();
          }
          stringObject = arrayList2;
          break;
        case 21:
          SQLiteConnection database13 = (SQLiteConnection) obj;
          database13.getClass();
          SQLiteStatement compileStatement13 = database13.prepare("DELETE FROM StoredListState");
          try {
            compileStatement13.step();
          } finally {
            compileStatement13.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 22:
          SQLiteConnection database14 = (SQLiteConnection) obj;
          database14.getClass();
          SQLiteStatement compileStatement14 = database14.prepare("DELETE FROM StoredListItem");
          try {
            compileStatement14.step();
          } finally {
            compileStatement14.close();
          }
          stringObject = KotlinUnit.a;
          break;
        case 23:
          String str3 = (String) obj;
          str3.getClass();
          // Returns the string itself after the null check.
          stringObject = str3;
          break;
        case 24:
          ((List) obj).getClass();
          // Kind 24 never returns a value: after the null check it always throws.
          throw new IllegalStateException("Unsupported tabs must not be displayed");
        // Kind 25: whether a profile request's source is given outright (ProfileUpdateBuilder's selection).
        case 25:
          SourceSelection accountSource = (SourceSelection) obj;
          accountSource.getClass();
          stringObject = Boolean.valueOf(accountSource instanceof SpoilerSource);
          break;
        case 26:
          Object[] objArr = new Object[1];
          Byte valueOf = (Byte) obj;
          objArr[0] = valueOf;
          valueOf.byteValue();
          // Formats one byte as two lowercase hex digits; e.g. 10 gives "0a" and -1 gives "ff",
          // since %x prints a Byte's two's-complement bits.
          stringObject = String.format("%02x", Arrays.copyOf(objArr, 1));
          break;
        case 27:
          PollOption pollOption = (PollOption) obj;
          pollOption.getClass();
          stringObject = pollOption.getTitle();
          break;
        case 28:
          ChipItem chipItem = (ChipItem) obj;
          chipItem.getClass();
          stringObject = chipItem.label;
          break;
        // Any kind other than 0 to 28 returns the chip label, as kind 28 does.
        default:
          ChipItem chipItem2 = (ChipItem) obj;
          chipItem2.getClass();
          stringObject = chipItem2.label;
          break;
      }
      return stringObject;
    } catch (Throwable th) {
      // The exception propagates as it was, checked or not, instead of being wrapped.
      throw rethrowUnchecked(th);
    }
  }

  /**
   * T is inferred as RuntimeException at the call site, so the compiler allows throwing any
   * Throwable; the cast is erased at run time. The return type lets callers write throw, but the
   * method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
    throw (T) th;
  }
}
