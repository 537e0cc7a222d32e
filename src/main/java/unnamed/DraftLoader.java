/*
 * Runs one of three actions chosen by type, each using an int id captured at construction. Type 0
 * reads the DraftEntity row with that id from an SQLite connection and maps its columns into a
 * DraftEntity, or returns null when no row matches. Type 1 forwards a send result to
 * SendTootService. Any other type sets a workspec row's schedule override, guarded by id as the
 * generation. Every case runs inside one try, so any Throwable leaves invoke exactly as it was
 * thrown.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.SendTootService;

import java.util.List;

public final class DraftLoader implements Function1 {
   /**
    * Branch selector for invoke; the runtime type of source must match it.
    */
   public final byte type;
   /**
    * An AsyncRequestSource for type 0, a SendTootService for type 1, and the workspec id String
    * otherwise.
    */
   public final Object source;
   /**
    * The draft id for type 0, passed through for type 1, and the override generation otherwise.
    */
   public final int id;

   /**
    * Fixes type 0, so invoke expects an SQLiteConnection as input.
    */
   public DraftLoader(int id, AsyncRequestSource source) {
      this.type = 0;
      this.id = id;
      this.source = source;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         byte type = this.type;
         // unit is the return value of types 1 and 2.
         UnitObject unit = UnitObject.instance;
         int id = this.id;
         Object source = this.source;
         switch (type) {
            case 0:
               {
                  AsyncRequestSource dao = (AsyncRequestSource) source;
                  SQLiteConnection connection = (SQLiteConnection) input;
                  // Throws NullPointerException on a null connection before any statement is
                  // prepared.
                  connection.getClass();
                  SQLiteStatement statement = connection.prepare("SELECT * FROM DraftEntity WHERE id = ?");
                  // Widened to long for bindLong.
                  long draftId = id;
                  Object draft;
                  try {
                     // Parameter indexes are 1-based, and the draft id fills the single ?
                     // parameter.
                     statement.bindLong(1, draftId);
                     // All columns are resolved by name before stepping, so a missing column
                     // throws here and the finally still closes the statement.
                     int _columnIndexOfId = Coroutines2.getColumnIndexOrThrow(statement, "id");
                     int _columnIndexOfAccountId = Coroutines2.getColumnIndexOrThrow(statement, "accountId");
                     int _columnIndexOfInReplyToId = Coroutines2.getColumnIndexOrThrow(statement, "inReplyToId");
                     int _columnIndexOfContent = Coroutines2.getColumnIndexOrThrow(statement, "content");
                     int _columnIndexOfContentWarning = Coroutines2.getColumnIndexOrThrow(statement, "contentWarning");
                     int _columnIndexOfSensitive = Coroutines2.getColumnIndexOrThrow(statement, "sensitive");
                     int _columnIndexOfVisibility = Coroutines2.getColumnIndexOrThrow(statement, "visibility");
                     int _columnIndexOfAttachment = Coroutines2.getColumnIndexOrThrow(statement, "attachments");
                     int _columnIndexOfPoll = Coroutines2.getColumnIndexOrThrow(statement, "poll");
                     int _columnIndexOfFormattingSyntax = Coroutines2.getColumnIndexOrThrow(statement, "formattingSyntax");
                     int _columnIndexOfFailedToSend = Coroutines2.getColumnIndexOrThrow(statement, "failedToSend");
                     int _columnIndexOfQuoteId = Coroutines2.getColumnIndexOrThrow(statement, "quoteId");
                     int _columnIndexOfLanguage = Coroutines2.getColumnIndexOrThrow(statement, "language");
                     int _columnIndexOfEditingStatusId = Coroutines2.getColumnIndexOrThrow(statement, "editingStatusId");
                     int _columnIndexOfGroupId = Coroutines2.getColumnIndexOrThrow(statement, "groupId");
                     int _columnIndexOfGroupName = Coroutines2.getColumnIndexOrThrow(statement, "groupName");
                     int _columnIndexOfChatId = Coroutines2.getColumnIndexOrThrow(statement, "chatId");
                     int _columnIndexOfChatName = Coroutines2.getColumnIndexOrThrow(statement, "chatName");
                     int _columnIndexOfScheduledAt = Coroutines2.getColumnIndexOrThrow(statement, "scheduledAt");
                     int _columnIndexOfScheduledTootId = Coroutines2.getColumnIndexOrThrow(statement, "scheduledTootId");
                     int _columnIndexOfExpiresIn = Coroutines2.getColumnIndexOrThrow(statement, "expiresIn");
                     int _columnIndexOfQuoteApprovalPolicy = Coroutines2.getColumnIndexOrThrow(statement, "quoteApprovalPolicy");
                     int _columnIndexOfInteractionPolicy = Coroutines2.getColumnIndexOrThrow(statement, "interactionPolicy");
                     int _columnIndexOfFederatedEmojis = Coroutines2.getColumnIndexOrThrow(statement, "federatedEmojis");
                     // step returns false when no row matches; only the first row is read.
                     boolean found = statement.step();
                     // Stays null unless the interactionPolicy column holds a value.
                     String interactionPolicy = null;
                     draft = null;
                     if (found) {
                        // The id column is read as a long and narrowed to int.
                        int entityId = (int) statement.getLong(_columnIndexOfId);
                        long accountId = statement.getLong(_columnIndexOfAccountId);
                        String inReplyToId = statement.isNull(_columnIndexOfInReplyToId) ? null : statement.getText(_columnIndexOfInReplyToId);
                        String content = statement.isNull(_columnIndexOfContent) ? null : statement.getText(_columnIndexOfContent);
                        String contentWarning = statement.isNull(_columnIndexOfContentWarning) ? null : statement.getText(_columnIndexOfContentWarning);
                        // Booleans are stored as integers, and any nonzero value is true.
                        boolean sensitive = (int) statement.getLong(_columnIndexOfSensitive) != 0;
                        int visibilityCode = (int) statement.getLong(_columnIndexOfVisibility);
                        // dao.mutex is the GsonConverter used for the serialized columns below.
                        GsonConverter converters = dao.mutex;
                        Status.Visibility.Companion.getClass();
                        // Visibility is rebuilt from its stored integer code through the
                        // companion's fromCode.
                        Status.Visibility visibility = Status.Visibility.Companion.fromCode(visibilityCode);
                        List attachments = converters.parseDraftAttachmentList(statement.isNull(_columnIndexOfAttachment) ? null : statement.getText(_columnIndexOfAttachment));
                        // A null result from the converter aborts the read with
                        // IllegalStateException.
                        if (attachments == null) {
                           throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.db.DraftAttachment>', but it was NULL.");
                        }

                        // poll may be null, and unlike attachments it is not checked.
                        DraftPoll poll = converters.parseStatus(statement.isNull(_columnIndexOfPoll) ? null : statement.getText(_columnIndexOfPoll));
                        // Read without an isNull check, so the column is taken as non-null.
                        String formattingSyntax = statement.getText(_columnIndexOfFormattingSyntax);
                        boolean failedToSend = (int) statement.getLong(_columnIndexOfFailedToSend) != 0;
                        String quoteId = statement.isNull(_columnIndexOfQuoteId) ? null : statement.getText(_columnIndexOfQuoteId);
                        String language = statement.isNull(_columnIndexOfLanguage) ? null : statement.getText(_columnIndexOfLanguage);
                        String editingStatusId = statement.isNull(_columnIndexOfEditingStatusId) ? null : statement.getText(_columnIndexOfEditingStatusId);
                        String groupId = statement.isNull(_columnIndexOfGroupId) ? null : statement.getText(_columnIndexOfGroupId);
                        String groupName = statement.isNull(_columnIndexOfGroupName) ? null : statement.getText(_columnIndexOfGroupName);
                        String chatId = statement.isNull(_columnIndexOfChatId) ? null : statement.getText(_columnIndexOfChatId);
                        String chatName = statement.isNull(_columnIndexOfChatName) ? null : statement.getText(_columnIndexOfChatName);
                        String scheduledAt = statement.isNull(_columnIndexOfScheduledAt) ? null : statement.getText(_columnIndexOfScheduledAt);
                        String scheduledTootId = statement.isNull(_columnIndexOfScheduledTootId) ? null : statement.getText(_columnIndexOfScheduledTootId);
                        // A NULL stays null, and any stored value is narrowed from long to int.
                        Integer expiresIn = statement.isNull(_columnIndexOfExpiresIn) ? null : Integer.valueOf((int) statement.getLong(_columnIndexOfExpiresIn));
                        String quoteApprovalPolicy = statement.isNull(_columnIndexOfQuoteApprovalPolicy) ? null : statement.getText(_columnIndexOfQuoteApprovalPolicy);
                        if (!statement.isNull(_columnIndexOfInteractionPolicy)) {
                           interactionPolicy = statement.getText(_columnIndexOfInteractionPolicy);
                        }

                        // Also read without an isNull check, and a null parse result aborts with
                        // IllegalStateException.
                        List federatedEmojis = converters.parseEmojiList(statement.getText(_columnIndexOfFederatedEmojis));
                        if (federatedEmojis == null) {
                           throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.Emoji>', but it was NULL.");
                        }

                        // Builds the entity from all 24 mapped values; nullable columns map to
                        // null fields.
                        draft = new DraftEntity(entityId, accountId, inReplyToId, content, contentWarning, sensitive, visibility, attachments, poll, formattingSyntax, failedToSend, quoteId, language, editingStatusId, groupId, groupName,
                                chatId, chatName, scheduledAt, scheduledTootId, expiresIn, quoteApprovalPolicy, interactionPolicy, federatedEmojis);
                     }
                  } finally {
                     // Closes the statement on every path, including the exceptions thrown above.
                     statement.close();
                  }

                  // null when step found no row.
                  return draft;
               }
            case 1:
               {
                  SendTootService service = (SendTootService) source;
                  SendResult result = (SendResult) input;
                  // A read whose only effect is to start a minifier's class-init marker (SendTootService's):
                  // int defaultFlags = SendTootService.defaultFlags;
                  // Forwards the result together with the id this loader was built with.
                  service.handleSendResult(id, result);
                  // Callbacks of this type yield the unit value.
                  return unit;
               }
            default:
               {
                  String workSpecId = (String) source;
                  SQLiteConnection connection = (SQLiteConnection) input;
                  connection.getClass();
                  // Sets next_schedule_time_override to Long.MAX_VALUE only for the row whose
                  // generation equals id; with id 2 and a stored generation of 3, no row changes.
                  SQLiteStatement statement = connection.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
                  try {
                     // Binds the workspec id first and the generation second, matching the two ?
                     // parameters in order.
                     statement.bindText(1, workSpecId);
                     statement.bindLong(2, id);
                     // Runs the update; the number of changed rows is not checked.
                     statement.step();
                  } finally {
                     statement.close();
                  }

                  return unit;
               }
         }
      } catch (Throwable thrown) {
         // sneakyThrow throws the same Throwable unwrapped, so callers see the original exception
         // type.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * General constructor taking any type, with source of the class that type expects.
    */
   public DraftLoader(Object source, int id, byte type) {
      this.type = type;
      this.source = source;
      this.id = id;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
