package unnamed;

import java.util.List;

/**
 * The stored announcements' update of one announcement's reactions (DispatchingLambda's opcode 20,
 * moved out of that merged lambda): the announcement whose id is {@code arg1} gets its reactions
 * passed through {@code arg2}; the others stay as they are.
 */
public final class AnnouncementReactionsUpdate implements fz2 {
	public final String arg1;
	public final fz2 arg2;

	public AnnouncementReactionsUpdate(final String arg1, final fz2 arg2) {
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final Object a(final Object o) {
		final String emojiPicker = this.arg1;
		final fz2 function = this.arg2;
		final List list2 = (List) o;
		return EmojiRepository.replaceMatchingEntities(list2, emojiPicker, function);
	}
}
