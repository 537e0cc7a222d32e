/*
 * Mutable parsing state for a transport stream reader that feeds a sample sink. It keeps
 * per-program and per-stream sparse tables, a current and a next payload state, timing fields, and
 * a 128-byte scratch buffer read through a NAL unit bit array.
 */
package unnamed;

import android.util.SparseArray;
import androidx.media3.container.ParsableNalUnitBitArray;

public final class TsReaderState {
	public final ParsableNalUnitBitArray bitBuffer;
	public byte[] buffer;
	public PayloadState currentPayload;
	public boolean hasPayload;
	public PayloadState nextPayload;
	public long timestampUs;
	public final boolean allowMultiplePackets;
	public final boolean allowNonPrimary;
	public final SampleSink reader;
	public int sectionCount;
	public long pesEndUs;
	public long lastTimestampUs;
	public long ptsUs;
	public boolean seenDiscontinuity;
	public boolean seenFirst;
	public final SparseArray programs;
	public final SparseArray streams;
	public int sectionLength;
	public boolean adtsStarted;
public TsReaderState(SampleSink mp3Reader, boolean allowMultiplePackets, boolean allowNonPrimary) {
	this.reader = mp3Reader;
	this.allowMultiplePackets = allowMultiplePackets;
	this.allowNonPrimary = allowNonPrimary;
	this.programs = new SparseArray();
	this.streams = new SparseArray();
	this.currentPayload = new PayloadState();
	this.nextPayload = new PayloadState();
	// The bit array wraps the same array as buffer and starts with a limit of 0, so nothing can be
	// read until it is reset with data.
	byte[] mp3Reader2 = new byte[128];
	this.buffer =mp3Reader2;
this.bitBuffer =new ParsableNalUnitBitArray(mp3Reader2, 0, 0);
	this.seenFirst = false;
	this.seenDiscontinuity = false;
	// The next payload starts as neither data-aligned nor started.
	final PayloadState nextPayload9 = this.nextPayload;
	nextPayload9.dataAligned = false;
	nextPayload9.started = false;
}

}
