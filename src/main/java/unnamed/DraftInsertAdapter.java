package unnamed;

import com.google.gson.Gson;
import com.fenbevex.tusky.entity.Status;

import java.util.List;

/**
 * Binds a DraftEntity to the insert statement. Indexes 1 to 24 must match the column order in
 * getInsertSql exactly.
 */
public final class DraftInsertAdapter
extends ThemeUtils {

	public final AsyncRequestSource database;

	public DraftInsertAdapter(AsyncRequestSource database) {
		this.database = database;
	}

	@Override
	public final void bind(SqlStatement sqlStatement, Object object) {
		DraftEntity draft = (DraftEntity) object;
		sqlStatement.getClass();
		draft.getClass();
		// The id passes through nullif(?, 0), so an id of 0 is stored as NULL. Under INSERT OR
		// REPLACE, a conflicting key replaces the existing row instead of failing.
		sqlStatement.putLong(1, draft.id);
		sqlStatement.putLong(2, draft.accountId);
		String inReplyToId = draft.inReplyToId;
		if (inReplyToId == null) {
			sqlStatement.putNull(3);
		} else {
			sqlStatement.putString(3, inReplyToId);
		}
		String content = draft.content;
		if (content == null) {
			sqlStatement.putNull(4);
		} else {
			sqlStatement.putString(4, content);
		}
		String contentWarning = draft.contentWarning;
		if (contentWarning == null) {
			sqlStatement.putNull(5);
		} else {
			sqlStatement.putString(5, contentWarning);
		}
		// Booleans are stored as 1 or 0, here and for failedToSend.
		sqlStatement.putLong(6, (long) (draft.sensitive ? 1 : 0));
		Gson gson = this.database.converters.gson;
		Status.Visibility visibility = draft.visibility;
		visibility.getClass();
		// Visibility is stored as its number and must not be null.
		sqlStatement.putLong(7, visibility.getNum());
		// Gson writes a null attachments list or poll as the text "null", not SQL NULL.
		sqlStatement.putString(8, gson.toJson(draft.attachments));
		sqlStatement.putString(9, gson.toJson(draft.poll));
		sqlStatement.putString(10, draft.formattingSyntax);
		sqlStatement.putLong(11, (long) (draft.failedToSend ? 1 : 0));
		String quoteId = draft.quoteId;
		if (quoteId == null) {
			sqlStatement.putNull(12);
		} else {
			sqlStatement.putString(12, quoteId);
		}
		String language = draft.language;
		if (language == null) {
			sqlStatement.putNull(13);
		} else {
			sqlStatement.putString(13, language);
		}
		String editingStatusId = draft.editingStatusId;
		if (editingStatusId == null) {
			sqlStatement.putNull(14);
		} else {
			sqlStatement.putString(14, editingStatusId);
		}
		String groupId = draft.groupId;
		if (groupId == null) {
			sqlStatement.putNull(15);
		} else {
			sqlStatement.putString(15, groupId);
		}
		String groupName = draft.groupName;
		if (groupName == null) {
			sqlStatement.putNull(16);
		} else {
			sqlStatement.putString(16, groupName);
		}
		String chatId = draft.chatId;
		if (chatId == null) {
			sqlStatement.putNull(17);
		} else {
			sqlStatement.putString(17, chatId);
		}
		String chatName = draft.chatName;
		if (chatName == null) {
			sqlStatement.putNull(18);
		} else {
			sqlStatement.putString(18, chatName);
		}
		String scheduledAt = draft.scheduledAt;
		if (scheduledAt == null) {
			sqlStatement.putNull(19);
		} else {
			sqlStatement.putString(19, scheduledAt);
		}
		String scheduledTootId = draft.scheduledTootId;
		if (scheduledTootId == null) {
			sqlStatement.putNull(20);
		} else {
			sqlStatement.putString(20, scheduledTootId);
		}
		Integer expiresIn = draft.expiresIn;
		if (expiresIn == null) {
			sqlStatement.putNull(21);
		} else {
			// Stored as a long, with null kept as SQL NULL.
			sqlStatement.putLong(21, expiresIn.intValue());
		}
		String quoteApprovalPolicy = draft.quoteApprovalPolicy;
		if (quoteApprovalPolicy == null) {
			sqlStatement.putNull(22);
		} else {
			sqlStatement.putString(22, quoteApprovalPolicy);
		}
		String interactionPolicy = draft.interactionPolicy;
		if (interactionPolicy == null) {
			sqlStatement.putNull(23);
		} else {
			sqlStatement.putString(23, interactionPolicy);
		}
		List federatedEmojis = draft.federatedEmojis;
		// federatedEmojis must be non-null. An empty list is stored as "[]".
		federatedEmojis.getClass();
		sqlStatement.putString(24, gson.toJson(federatedEmojis));
	}

	@Override
	public final String getInsertSql() {
		return "INSERT OR REPLACE INTO `DraftEntity` (`id`,`accountId`,`inReplyToId`,`content`,`contentWarning`,`sensitive`,`visibility`,`attachments`,`poll`,`formattingSyntax`,`failedToSend`,`quoteId`,`language`,`editingStatusId`,`groupId`,`groupName`,`chatId`,`chatName`,`scheduledAt`,`scheduledTootId`,`expiresIn`,`quoteApprovalPolicy`,`interactionPolicy`,`federatedEmojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
}
