/*
 * Holds one admin-list row as an immutable value: a required title, badge list and line list, four
 * nullable texts and five flags. The mask constructor fills in defaults by bit and delegates to
 * the full constructor, which rejects a null title or list. copy rebuilds a row in which only busy
 * and description can change. equals, hashCode and toString each cover all twelve fields in
 * declaration order, so a new field needs all three updated.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** a single generic admin row */
public final class AdminRow {
	public final CharSequence title;

	/**
	 * Null when absent; bit 2 of the mask constructor forces null.
	 */
	public final CharSequence subtitle;

	public final boolean subtitleToken;

	public final boolean monospace;

	public final boolean token;

	/**
	 * Stored as passed, not copied, so later changes to the list show through the row.
	 */
	public final List badges;

	public final List lines;

	public final boolean monospaceLines;

	public final CharSequence error;

	public final CharSequence meta;

	/**
	 * Forced false by bit 1024 of the mask constructor.
	 */
	public final boolean busy;

	public final CharSequence description;

	// each set bit of mask takes the default for the matching argument
	public AdminRow(String title, String subtitle, boolean token, List badges, List lines, String error, String meta, boolean busy, String description, int mask) {
		// Each set bit picks a default. Bit 2 makes subtitle null, and bits 256, 512 and 2048 make
		// error, meta and description null. Bits 16 and 1024 make token and busy false. Bits 32
		// and 64 use KotlinEmptyList.n for badges and lines. subtitleToken, monospace and monospaceLines have
		// no argument: each is true unless bit 4, 8 or 128 is set. No bit is tested for title.
		// Example: mask 6 gives a null subtitle and subtitleToken false.
		this(title, (mask & 2) != 0 ? null : subtitle,
			(mask & 4) == 0, (mask & 8) == 0,
			(mask & 16) != 0 ? false : token,
			(mask & 32) != 0 ? KotlinEmptyList.n : badges,
			(mask & 64) != 0 ? KotlinEmptyList.n : lines,
			(mask & 128) == 0,
			(mask & 256) != 0 ? null : error,
			(mask & 512) != 0 ? null : meta,
			(mask & 1024) != 0 ? false : busy,
			(mask & 2048) != 0 ? null : description);
	}

	/**
	 * Keeps every field of row except busy and description. Here a set bit keeps row's value and a
	 * clear bit takes the argument, the reverse of the mask constructor; e.g. mask 1024 keeps
	 * row.busy but takes the new description.
	 */
	public static AdminRow copy(AdminRow row, boolean busy, String description, int mask) {
		CharSequence _title = row.title;
		CharSequence _subtitle = row.subtitle;
		boolean _subtitleToken = row.subtitleToken;
		boolean _monospace = row.monospace;
		boolean _token = row.token;
		List _badges = row.badges;
		List _lines = row.lines;
		boolean _monospaceLines = row.monospaceLines;
		CharSequence _error = row.error;
		CharSequence _meta = row.meta;
		boolean _busy = (mask & 1024) != 0 ? row.busy : busy;
		CharSequence _description = (mask & 2048) != 0 ? row.description : description;
		Objects.requireNonNull(_title);
		Objects.requireNonNull(_badges);
		Objects.requireNonNull(_lines);
		return new AdminRow(_title, _subtitle, _subtitleToken, _monospace, _token, _badges, _lines, _monospaceLines, _error, _meta, _busy, _description);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AdminRow other)) return false;
		// All twelve fields take part, so rows that differ only in busy or description are
		// unequal.
		if (!jl3.c(this.title, other.title)) return false;
		if (!jl3.c(this.subtitle, other.subtitle)) return false;
		if (this.subtitleToken != other.subtitleToken) return false;
		if (this.monospace != other.monospace) return false;
		if (this.token != other.token) return false;
		if (!jl3.c(this.badges, other.badges)) return false;
		if (!jl3.c(this.lines, other.lines)) return false;
		if (this.monospaceLines != other.monospaceLines) return false;
		if (!jl3.c(this.error, other.error)) return false;
		if (!jl3.c(this.meta, other.meta)) return false;
		if (this.busy != other.busy) return false;
		if (!jl3.c(this.description, other.description)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// title needs no null check because the constructor rejects null; each nullable text adds
		// 0 when null.
		int result = this.title.hashCode();
		int subtitleHc = this.subtitle == null ? 0 : this.subtitle.hashCode();
		result = (result * 31) + subtitleHc;
		result = StringFormatter.combineBoolean(result * 31, 31, this.subtitleToken);
		result = StringFormatter.combineBoolean(result, 31, this.monospace);
		result = StringFormatter.combineBoolean(result, 31, this.token);
		result = StringFormatter.combineObject(result, 31, this.badges);
		result = StringFormatter.combineObject(result, 31, this.lines);
		result = StringFormatter.combineBoolean(result, 31, this.monospaceLines);
		int errorHc = this.error == null ? 0 : this.error.hashCode();
		// From error on, the multiply by 31 comes after the field's hash is added rather than
		// before, and description is added last with no multiply; changing this order changes the
		// hash values.
		result = (result + errorHc) * 31;
		int metaHc = this.meta == null ? 0 : this.meta.hashCode();
		result = (result + metaHc) * 31;
		result = StringFormatter.combineBoolean(result, 31, this.busy);
		int descriptionHc = this.description == null ? 0 : this.description.hashCode();
		result = result + descriptionHc;
		return result;
	}

	@Override
	public final String toString() {
		// Fields print in declaration order as AdminRow(title=…, …, description=…), with null
		// references shown as null.
		StringBuilder sb = new StringBuilder("AdminRow(title=");
		sb.append((Object) this.title);
		sb.append(", subtitle=");
		sb.append((Object) this.subtitle);
		sb.append(", subtitleToken=");
		ViewHelpers.appendBooleans(sb, this.subtitleToken, ", monospace=", this.monospace, ", token=");
		sb.append(this.token);
		sb.append(", badges=");
		sb.append(this.badges);
		sb.append(", lines=");
		sb.append(this.lines);
		sb.append(", monospaceLines=");
		sb.append(this.monospaceLines);
		sb.append(", error=");
		sb.append((Object) this.error);
		sb.append(", meta=");
		sb.append((Object) this.meta);
		sb.append(", busy=");
		sb.append(this.busy);
		sb.append(", description=");
		sb.append((Object) this.description);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * A null title, badges or lines throws NullPointerException before any field is set; subtitle,
	 * error, meta and description may be null.
	 */
	public AdminRow(CharSequence title, CharSequence subtitle, boolean subtitleToken, boolean monospace, boolean token, List badges, List lines, boolean monospaceLines, CharSequence error, CharSequence meta, boolean busy, CharSequence description) {
		Objects.requireNonNull(title);
		Objects.requireNonNull(badges);
		Objects.requireNonNull(lines);
		this.title = title;
		this.subtitle = subtitle;
		this.subtitleToken = subtitleToken;
		this.monospace = monospace;
		this.token = token;
		this.badges = badges;
		this.lines = lines;
		this.monospaceLines = monospaceLines;
		this.error = error;
		this.meta = meta;
		this.busy = busy;
		this.description = description;
	}
}
