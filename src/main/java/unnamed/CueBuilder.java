/*
 * Collects cue settings in public mutable fields and turns them into a TextSpanHolder when build()
 * is called. The constructor gives every field a default. It marks position and line as unset with
 * -3.4028235E38f, which is -Float.MAX_VALUE, and marks lineAnchor and textSizeType unset with
 * Integer.MIN_VALUE. build() fills the unset line and line anchor from textAlignment and maps
 * textAlignment to a Layout.Alignment. It then settles the position and caps size by the room the
 * line anchor leaves.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder {
	public float position;
	public float line;
	public float size;
	public CharSequence text;
	public long startTime;
	public long endTime;
	public int textAlignment;
	public int lineAnchor;
	public boolean autoPosition;
	public int positionAnchor;
	public int textSizeType;

	public CueBuilder() {
		super();
		this.startTime = 0;
		this.endTime = 0;
		this.textAlignment = 2;
		// build() compares against exactly this value to tell an unset position or line from a
		// real one.
		this.position = -3.4028235E38f;
		this.autoPosition = true;
		this.positionAnchor = 0;
		this.line = -3.4028235E38f;
		this.lineAnchor = Integer.MIN_VALUE;
		this.size = 1.0f;
		this.textSizeType = Integer.MIN_VALUE;
	}

	public final TextSpanHolder build() {
		int cue2Line_type;
		float cue2Position_anchor;
		float anchoredSize;
		float cue2Position;
		float cuePosition = -3.4028235E38f;
		Object text2Alignment;
		// An unset line follows textAlignment: 4 gives 0, 5 gives 1, and any other value gives
		// 0.5.
		float cue2Line_position = this.line;
		if (cue2Line_position == -3.4028235E38f) {
			if (this.textAlignment != 4) {
				if (this.textAlignment != 5) {
					cue2Line_position = 0.5f;
				} else {
					cue2Line_position = 1.0f;
				}
			} else {
				cue2Line_position = 0.0f;
			}
		}
		// An unset anchor follows textAlignment: 1 or 4 gives 0, 3 or 5 gives 2, and anything else
		// gives 1.
		if (this.lineAnchor == Integer.MIN_VALUE) {
			if (this.textAlignment != 1) {
				if (this.textAlignment != 3) {
					if (this.textAlignment == 4) {
						cue2Line_type = 0;
					} else if (this.textAlignment != 5) {
						cue2Line_type = 1;
					} else {
						cue2Line_type = 2;
					}
				} else {
					cue2Line_type = 2;
				}
			} else {
				cue2Line_type = 0;
			}
		} else {
			cue2Line_type = this.lineAnchor;
		}
		TextSpanHolder cue = new TextSpanHolder();
		if (this.textAlignment == 1) {
			text2Alignment = Layout.Alignment.ALIGN_NORMAL;
		} else if (this.textAlignment == 4) {
			text2Alignment = Layout.Alignment.ALIGN_NORMAL;
		} else if (this.textAlignment == 2) {
			text2Alignment = Layout.Alignment.ALIGN_CENTER;
		} else if (this.textAlignment == 3) {
			text2Alignment = Layout.Alignment.ALIGN_OPPOSITE;
		} else if (this.textAlignment == 5) {
			text2Alignment = Layout.Alignment.ALIGN_OPPOSITE;
		} else {
			// An unknown textAlignment is logged, and the cue is built with a null alignment
			// instead of failing.
			ViewHelpers.logIntMessage(this.textAlignment, "Unknown textAlignment: ");
			text2Alignment = null;
		}
		cue.textAlignment = ((Layout.Alignment) text2Alignment);
		// With autoPosition true, a set position is kept even outside [0, 1], and an unset one
		// stays at the marker value.
		int lineType2 = this.autoPosition ? 1 : 0;
		cue2Position = this.position;
		// an explicit position outside [0, 1] falls back to 1
		if (cue2Position == -3.4028235E38f || lineType2 != 0
				|| !(cue2Position < 0f) && !(cue2Position > 1f)) {
			if (cue2Position != -3.4028235E38f) {
				cuePosition = cue2Position;
			} else if (lineType2 == 0) {
				cuePosition = 1f;
			}
		} else {
			cuePosition = 1f;
		}
		cue.position = cuePosition;
		cue.positionType = lineType2;
		cue.positionAnchor = this.positionAnchor;
		cue.line = cue2Line_position;
		cue.lineAnchor = cue2Line_type;
		anchoredSize = this.size;
		if (cue2Line_type != 0) {
			if (cue2Line_type != 1) {
				if (cue2Line_type != 2) {
					Logger2.reportInvalid(String.valueOf(cue2Line_type));
					return null;
				} else {
					cue2Position_anchor = cue2Line_position;
				}
			} else if (cue2Line_position <= 0.5f) {
				cue2Position_anchor = cue2Line_position * 2f;
			} else {
				cue2Position_anchor = (1.0f - cue2Line_position) * 2f;
			}
		} else {
			cue2Position_anchor = 1.0f - cue2Line_position;
		}
		cue.size = (Math.min(anchoredSize, cue2Position_anchor));
		cue.textSizeType = (this.textSizeType);
		// A null text leaves the cue's text and bitmap as the new TextSpanHolder created them.
		if (this.text != null) {
			cue.text = this.text;
			cue.bitmap = null;
		}
		return cue;
	}
}
