/*
 * Writes one DraftEntity as a row of the DraftEntity table for Room. createQuery gives the INSERT
 * OR REPLACE statement, and bind fills its 24 placeholders in the same column order. Attachments,
 * poll and federated emojis are stored as JSON text using the Gson instance held by the database
 * object. Booleans are stored as 1/0 and visibility as its number.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import com.google.gson.Gson;
import com.fenbevex.tusky.entity.Status;

import java.util.List;

public final class DraftInsertAdapter
extends EntityInsertAdapter {

	public final AsyncRequestSource database;

	public DraftInsertAdapter(AsyncRequestSource database) {
		this.database = database;
	}

	@Override
	public final void bind(SQLiteStatement sqlStatement, Object object) {
		DraftEntity draft = (DraftEntity) object;
		sqlStatement.getClass();
		draft.getClass();
		// The query wraps this placeholder in nullif(?, 0), so a draft whose id is 0 is inserted
		// with a NULL id rather than 0.
		sqlStatement.bindLong(1, draft.id);
		sqlStatement.bindLong(2, draft.accountId);
		String inReplyToId = draft.inReplyToId;
		// Nullable strings map to SQL NULL, not empty text, for placeholders 3-5 and 12-23.
		if (inReplyToId == null) {
			sqlStatement.bindNull(3);
		} else {
			sqlStatement.bindText(3, inReplyToId);
		}
		String content = draft.content;
		if (content == null) {
			sqlStatement.bindNull(4);
		} else {
			sqlStatement.bindText(4, content);
		}
		String contentWarning = draft.contentWarning;
		if (contentWarning == null) {
			sqlStatement.bindNull(5);
		} else {
			sqlStatement.bindText(5, contentWarning);
		}
		// SQLite has no boolean type, so flags are stored as 1 or 0.
		sqlStatement.bindLong(6, (long) (draft.sensitive ? 1 : 0));
		// One Gson instance serves all three JSON columns.
		Gson gson = this.database.mutex.gson;
		Status.Visibility visibility = draft.visibility;
		// Visibility must be non-null; getClass throws before anything is bound for it.
		visibility.getClass();
		sqlStatement.bindLong(7, visibility.getNum());
		sqlStatement.bindText(8, gson.toJson(draft.attachments));
		// A null poll is not bound as SQL NULL: Gson.toJson(null) yields the text "null".
		sqlStatement.bindText(9, gson.toJson(draft.poll));
		sqlStatement.bindText(10, draft.formattingSyntax);
		sqlStatement.bindLong(11, (long) (draft.failedToSend ? 1 : 0));
		String quoteId = draft.quoteId;
		if (quoteId == null) {
			sqlStatement.bindNull(12);
		} else {
			sqlStatement.bindText(12, quoteId);
		}
		String language = draft.language;
		if (language == null) {
			sqlStatement.bindNull(13);
		} else {
			sqlStatement.bindText(13, language);
		}
		String editingStatusId = draft.editingStatusId;
		if (editingStatusId == null) {
			sqlStatement.bindNull(14);
		} else {
			sqlStatement.bindText(14, editingStatusId);
		}
		String groupId = draft.groupId;
		if (groupId == null) {
			sqlStatement.bindNull(15);
		} else {
			sqlStatement.bindText(15, groupId);
		}
		String groupName = draft.groupName;
		if (groupName == null) {
			sqlStatement.bindNull(16);
		} else {
			sqlStatement.bindText(16, groupName);
		}
		String chatId = draft.chatId;
		if (chatId == null) {
			sqlStatement.bindNull(17);
		} else {
			sqlStatement.bindText(17, chatId);
		}
		String chatName = draft.chatName;
		if (chatName == null) {
			sqlStatement.bindNull(18);
		} else {
			sqlStatement.bindText(18, chatName);
		}
		String scheduledAt = draft.scheduledAt;
		if (scheduledAt == null) {
			sqlStatement.bindNull(19);
		} else {
			sqlStatement.bindText(19, scheduledAt);
		}
		String scheduledTootId = draft.scheduledTootId;
		if (scheduledTootId == null) {
			sqlStatement.bindNull(20);
		} else {
			sqlStatement.bindText(20, scheduledTootId);
		}
		Integer expiresIn = draft.expiresIn;
		if (expiresIn == null) {
			sqlStatement.bindNull(21);
		} else {
			// expiresIn is unboxed and widened to long.
			sqlStatement.bindLong(21, expiresIn.intValue());
		}
		String quoteApprovalPolicy = draft.quoteApprovalPolicy;
		if (quoteApprovalPolicy == null) {
			sqlStatement.bindNull(22);
		} else {
			sqlStatement.bindText(22, quoteApprovalPolicy);
		}
		String interactionPolicy = draft.interactionPolicy;
		if (interactionPolicy == null) {
			sqlStatement.bindNull(23);
		} else {
			sqlStatement.bindText(23, interactionPolicy);
		}
		List federatedEmojis = draft.federatedEmojis;
		// federatedEmojis must be non-null; an empty list is stored as "[]".
		federatedEmojis.getClass();
		sqlStatement.bindText(24, gson.toJson(federatedEmojis));
	}

	@Override
	public final String createQuery() {
		// On a key or unique-constraint conflict, INSERT OR REPLACE replaces the existing row
		// instead of failing. The column order here matches the bind indices 1 to 24.
		return "INSERT OR REPLACE INTO `DraftEntity` (`id`,`accountId`,`inReplyToId`,`content`,`contentWarning`,`sensitive`,`visibility`,`attachments`,`poll`,`formattingSyntax`,`failedToSend`,`quoteId`,`language`,`editingStatusId`,`groupId`,`groupName`,`chatId`,`chatName`,`scheduledAt`,`scheduledTootId`,`expiresIn`,`quoteApprovalPolicy`,`interactionPolicy`,`federatedEmojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
}
