/*
 * Presents one delegate object under several interfaces while shifting positions by a fixed
 * offset. Reads, peeks and skips go to the delegate unchanged. getLength, getPosition and
 * getPeekPosition subtract offset, so the delegate's byte at offset appears as position zero. Each
 * method casts delegate to the interface it needs, so a delegate lacking that interface throws
 * ClassCastException only when that method runs. matches uses the same offset as a key filter.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

public final class OffsetExtractorInput implements FilterPredicate, SeekableInput, MediaTrackOutput {
    public final long offset;
    public final Object delegate;

    public OffsetExtractorInput(long offset, Object delegate) {
        this.delegate = delegate;
        this.offset = offset;
    }

    /**
     * Requires the input to be at or past offset already, so the positions reported here start at
     * zero or above; the other constructor does not check this.
     */
    public OffsetExtractorInput(SeekableInput extractorInput, long offset) {
        this.delegate = extractorInput;
        Checks.checkArgument(extractorInput.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public int skip(int length) {
        return ((SeekableInput) this.delegate).skip(length);
    }

    @Override
    public void peekFully(int offset, int length, byte[] buffer) {
        ((SeekableInput) this.delegate).peekFully(offset, length, buffer);
    }

    @Override
    public boolean readFullyOptional(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((SeekableInput) this.delegate).readFullyOptional(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public int peek(int offset, int length, byte[] buffer) {
        return ((SeekableInput) this.delegate).peek(offset, length, buffer);
    }

    @Override
    public boolean advancePeekPositionOptional(int length, boolean allowEndOfInput) {
        return ((SeekableInput) this.delegate).advancePeekPositionOptional(length, allowEndOfInput);
    }

    @Override
    public boolean readOptional(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((SeekableInput) this.delegate).readOptional(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public long getLength() {
        return ((SeekableInput) this.delegate).getLength() - this.offset;
    }

    @Override
    public long getPosition() {
        // Example: a delegate at position 1500 with offset 1000 reports 500.
        return ((SeekableInput) this.delegate).getPosition() - this.offset;
    }

    @Override
    public long getPeekPosition() {
        return ((SeekableInput) this.delegate).getPeekPosition() - this.offset;
    }

    @Override
    public void skipFully(int length) {
        ((SeekableInput) this.delegate).skipFully(length);
    }

    @Override
    public void flush() {
        ((MediaTrackOutput) this.delegate).flush();
    }

    @Override
    public void resetPeekPosition() {
        ((SeekableInput) this.delegate).resetPeekPosition();
    }

    @Override
    public void advancePeekPosition(int length) {
        ((SeekableInput) this.delegate).advancePeekPosition(length);
    }

    @Override
    public TrackOutput createTrack(int id, int type) {
        return ((MediaTrackOutput) this.delegate).createTrack(id, type);
    }

    @Override
    public boolean matches(DecodeBuffer buffer, KeyedItem item, int flags) {
        // Only items whose key equals offset are read from the delegate into buffer; any other
        // item is rejected without touching the delegate.
        long key = item.key;
        if (key != this.offset) {
            return false;
        }
        ((SampleStore) this.delegate).read(buffer, item, flags, false, true);
        return true;
    }

    /**
     * The seek map is wrapped together with this object before it is handed to the delegate.
     */
    @Override
    public void setFormat(SeekMap seekMap) {
        ((MediaTrackOutput) this.delegate).setFormat(new SeekMapWrapper(this, seekMap, seekMap));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return ((SeekableInput) this.delegate).read(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        ((SeekableInput) this.delegate).readFully(buffer, offset, length);
    }
}
