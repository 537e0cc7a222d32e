/*
 * An immutable snapshot that pairs an old and a new playback position. Each side has a position in
 * microseconds, a Timeline, a period index, a MediaPeriodId and a content position. Equality
 * requires the exact same class and compares all ten fields, and the hash feeds all ten fields,
 * boxed, to Objects.hash.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import java.util.Objects;
import androidx.media3.common.Timeline;

public final class PlaybackPositionPair {
	public final long oldPositionUs;
	public final Timeline oldPeriod;
	public final int oldPeriodIndex;
	public final MediaSource.MediaPeriodId oldWindow;
	public final long oldContentPositionUs;
	public final Timeline newPeriod;
	public final int newPeriodIndex;
	public final MediaSource.MediaPeriodId newWindow;
	public final long newPositionUs;
	public final long newContentPositionUs;
/**
 * Arguments are stored as given, with no checks on ranges or nulls.
 */
public PlaybackPositionPair(long oldPositionUs, Timeline oldPeriod, int oldPeriodIndex, MediaSource.MediaPeriodId oldWindow, long oldContentPositionUs, Timeline newPeriod, int newPeriodIndex, MediaSource.MediaPeriodId newWindow, long newPositionUs, long newContentPositionUs) {
	this.oldPositionUs = oldPositionUs;
	this.oldPeriod =oldPeriod;
	this.oldPeriodIndex = oldPeriodIndex;
	this.oldWindow =oldWindow;
	this.oldContentPositionUs = oldContentPositionUs;
	this.newPeriod =newPeriod;
	this.newPeriodIndex = newPeriodIndex;
	this.newWindow =newWindow;
	this.newPositionUs = newPositionUs;
	this.newContentPositionUs = newContentPositionUs;
}
@Override
public boolean equals(Object obj) {
	if (this == obj) {
		return true;
	}

	// A getClass comparison is used rather than instanceof, so only a PlaybackPositionPair can
	// ever be equal to one.
	if (obj != null && PlaybackPositionPair.class == obj.getClass()) {
		final PlaybackPositionPair playbackpositionpair = (PlaybackPositionPair)obj;
		// The primitive fields are compared first. oldPeriod is compared with its own equals, so
		// it is dereferenced directly. The other three objects go through Objects.equals, which
		// accepts null. Two pairs that differ only in newContentPositionUs are unequal.
		if (this.oldPositionUs == playbackpositionpair.oldPositionUs && this.oldPeriodIndex == playbackpositionpair.oldPeriodIndex && this.oldContentPositionUs == playbackpositionpair.oldContentPositionUs && this.newPeriodIndex == playbackpositionpair.newPeriodIndex && this.newPositionUs == playbackpositionpair.newPositionUs && this.newContentPositionUs == playbackpositionpair.newContentPositionUs && this.oldPeriod.equals(playbackpositionpair.oldPeriod) && Objects.equals(this.oldWindow, playbackpositionpair.oldWindow) && Objects.equals(this.newPeriod, playbackpositionpair.newPeriod) && Objects.equals(this.newWindow, playbackpositionpair.newWindow)) {
			return true;
		}
	}

	return false;
}
@Override
public int hashCode() {
	// The long and int fields are autoboxed into the array. Objects.hash combines the elements in
	// array order, which here follows the constructor order, so reordering these lines changes
	// every hash.
	Object[] aobj = new Object[10];
	aobj[0] = this.oldPositionUs;
	aobj[1] = this.oldPeriod;
	aobj[2] = this.oldPeriodIndex;
	aobj[3] = this.oldWindow;
	aobj[4] = this.oldContentPositionUs;
	aobj[5] = this.newPeriod;
	aobj[6] = this.newPeriodIndex;
	aobj[7] = this.newWindow;
	aobj[8] = this.newPositionUs;
	aobj[9] = this.newContentPositionUs;
	return Objects.hash(aobj);
}
}
