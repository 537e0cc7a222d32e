/*
 * Runs one of three fixed SQLite statements on a connection passed to invoke, or for any other
 * kind builds a paged timeline flow from a ListWindow. Each statement is prepared, bound, stepped
 * and closed in a finally block, so it is released even when binding or stepping throws.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import androidx.room.util.SQLiteConnectionUtil;

public final class DatabaseQueryRunner implements Function1 {
   public final byte kind;
   public final long id;
   public final Object first;
   public final Object second;

   public DatabaseQueryRunner(Object first, long id, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.id = id;
      this.second = second;
   }

   /**
    * The two short constructors differ only in argument order: strings then id gives kind 1, id
    * then strings gives kind 2; kind 0 and the timeline branch need the four-argument form.
    */
   public DatabaseQueryRunner(String first, String second, long id) {
      this.kind = 1;
      this.first = first;
      this.second = second;
      this.id = id;
   }

   public DatabaseQueryRunner(long id, String first, String second) {
      this.kind = 2;
      this.id = id;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      long id = this.id;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         String lastMessageId = (String)first;
         String chatId = (String)second;
         SQLiteConnection connection = (SQLiteConnection)arg;
         connection.getClass();
         // Updates lastMessageId only on the row whose localId is id and whose chatId matches;
         // Unit is returned whether or not a row matched.
         SQLiteStatement statement = connection.prepare("UPDATE ChatEntity SET lastMessageId = ? WHERE localId = ? AND chatId = ?");

         try {
            statement.bindText(1, lastMessageId);
            statement.bindLong(2, id);
            statement.bindText(3, chatId);
            statement.step();
         } finally {
            statement.close();
         }

         return Unit.INSTANCE;
      }
      case 1: {
         String attempt = (String)first;
         String outboxId = (String)second;
         SQLiteConnection connection = (SQLiteConnection)arg;
         connection.getClass();
         SQLiteStatement statement = connection.prepare("UPDATE OutboxEntity SET misskeyAttempt = ? WHERE id = ? AND accountId = ?");

         int changes;
         try {
            statement.bindText(1, attempt);
            statement.bindText(2, outboxId);
            statement.bindLong(3, id);
            statement.step();
            // Read before the statement closes; the boxed count lets callers see 0 when no outbox
            // row for this id and account matched.
            changes = SQLiteConnectionUtil.getTotalChangedRows(connection);
         } finally {
            statement.close();
         }

         return changes;
      }
      case 2: {
         String listKey = (String)first;
         String itemId = (String)second;
         SQLiteConnection connection = (SQLiteConnection)arg;
         connection.getClass();
         SQLiteStatement statement = connection.prepare("SELECT MIN(position) FROM StoredListItem WHERE owner = ? AND listKey = ? AND itemId = ?");

         try {
            statement.bindLong(1, id);
            statement.bindText(2, listKey);
            statement.bindText(3, itemId);
            // MIN over no rows still yields one row holding NULL, so step() is true and isNull(0)
            // maps that case to null; positions 4 and 7 give 4.
            return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
         } finally {
            statement.close();
         }
      }
      default: {
         MediaViewModel viewModel = (MediaViewModel)first;
         TimelineType timelineType = (TimelineType)second;
         ListWindow window = (ListWindow)arg;
         window.getClass();
         // Here id is the owner whose cached pages are read; the window supplies the page limit
         // and the from key.
         StoredTimelineCache pageSource = viewModel.repository.getTimelineDao();
         int limit = window.limit;
         String from = window.from;
         return pageSource.statusPagesFlow(this.id, timelineType, limit, from);
      }
      }
   }
}
