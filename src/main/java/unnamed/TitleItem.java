/*
 * A title list item with an int text and an optional count; its key is a string built from text
 * alone.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TitleItem implements KeyedItem, KeyedItem2 {
	public final int text;

	@Nullable
	public final Integer count;

	public final String key;

	public TitleItem(final int text, @Nullable final Integer count) {
		this.text = text;
		this.count = count;

		// The key ignores count, so two titles with the same text but different counts share a key
		// while not being equal.
		this.key = StringFormatter.concat(text, "title ");
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TitleItem)) {
			return false;
		}
		final TitleItem other = (TitleItem) o;
		if (text != other.text) {
			return false;
		}
		if (!jl3.c(count, other.count)) {
			return false;
		}
		return true;
	}

	@Override
	public final String getKey() {
		return key;
	}

	@Override
	public final int hashCode() {
		// Consistent with equals: the text hash times 31, plus the count's hash, or 0 when count
		// is null.
		final int result = Integer.hashCode(text) * 31;
		final Integer count = this.count;
		return result + (count == null ? 0 : count.hashCode());
	}

	@Override
	public final String toString() {
		return "Title(text=" + text + ", count=" + count + ")";
	}
}
