/*
 * Detects and reads raw AC-4 audio streams. sniff peeks ahead, skips any ID3 tags, and accepts the
 * input only after four back-to-back sync frames, each found exactly where the previous frame's
 * size pointed. init creates the reader's tracks and reports an unseekable map. read then fills a
 * 16 KB buffer on each call and hands it to the reader. seek clears the started flag, so the next
 * read restarts the reader's clock at zero.
 */
package unnamed;

public final class Ac4FileExtractor implements StreamExtractor {
    /**
     * False until the first read after construction or a seek; that read sets the reader's timeUs
     * to 0.
     */
    public boolean started;
    public final Ac4StreamReader reader = new Ac4StreamReader(null, 0, "audio/ac4", (byte) 1);
    /**
     * Reused for every read; its 16384-byte array caps how much one read call can take.
     */
    public final ByteParser buffer = new ByteParser(16384);

    @Override
    public final void release() {
    }

    @Override
    public final int read(StreamInput input, TimestampHolder timestampHolder) {
        ByteParser buffer = this.buffer;
        int read = input.read(buffer.data, 0, 16384);
        if (read == -1) {
            return -1;
        }
        // Position and limit are reset on each call, so the reader sees only the bytes of this
        // chunk and not stale bytes left from a longer earlier read; returning 0 asks the caller
        // to call again.
        buffer.setPosition(0);
        buffer.setLimit(read);
        boolean started = this.started;
        Ac4StreamReader reader = this.reader;
        if (!started) {
            reader.timeUs = 0L;
            this.started = true;
        }
        reader.consume(buffer);
        return 0;
    }

    @Override
    public final boolean sniff(StreamInput input) {
        ByteParser scratch = new ByteParser(10);
        // Byte offset just past all ID3 tags seen so far; every restart of the frame scan measures
        // from here.
        int startPosition = 0;
        while (true) {
            PeekingInput peekingInput = (PeekingInput) input;
            peekingInput.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker; anything else is checked for AC-4 sync frames.
            if (scratch.readUnsignedInt24() != 4801587) {
                // Peeking restarts from 0 and skips to startPosition, because the 10 bytes just
                // peeked may hold the start of the first frame.
                peekingInput.peekPosition = 0;
                peekingInput.advancePeekPosition(startPosition, false);
                int validFrames = 0;
                int position = startPosition;
                while (true) {
                    peekingInput.peekFully(scratch.data, 0, 7, false);
                    int headerSize = 7;
                    scratch.setPosition(0);
                    int syncWord = scratch.readUnsignedShort();
                    // 44096 and 44097 are the two AC-4 sync words.
                    if (syncWord != 44096 && syncWord != 44097) {
                        // On a non-sync word the scan slides forward one byte and the frame count
                        // starts over; once 8192 bytes past the tags have been tried, control
                        // falls through to return false.
                        peekingInput.peekPosition = 0;
                        position++;
                        if (position - startPosition < 8192) {
                            peekingInput.advancePeekPosition(position, false);
                            validFrames = 0;
                            continue;
                        }
                    } else {
                        if (++validFrames >= 4) {
                            return true;
                        }
                        byte[] data = scratch.data;
                        int frameSize;
                        if (data.length < 7) {
                            frameSize = -1;
                        } else {
                            // Bytes 2-3 give the frame size. When they read 65535, the size comes
                            // from bytes 4-6 and the header is 7 bytes; otherwise the header is 4.
                            // Sync word 44097 adds 2 more header bytes. Example: sync 44096 with
                            // size 1000 gives frameSize 1004.
                            int size = (data[2] & 0xff) << 8 | data[3] & 0xff;
                            if (size == 65535) {
                                size = (data[4] & 0xff) << 16 | (data[5] & 0xff) << 8 | data[6] & 0xff;
                            } else {
                                headerSize = 4;
                            }
                            if (syncWord == 44097) {
                                headerSize += 2;
                            }
                            frameSize = size + headerSize;
                        }
                        if (frameSize != -1) {
                            // Seven bytes were already peeked, so only the rest is skipped: 1004 -
                            // 7 = 997 bytes to reach where the next sync word must be.
                            frameSize -= 7;
                            peekingInput.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            // Bytes 6-9 of the ID3 header hold the tag length as a sync-safe integer. The tag plus
            // its 10-byte header is added to startPosition, so length 100 moves it by 110. Peeking
            // skips only the tag body, because the header is already peeked.
            scratch.skipBytes(3);
            int tagLength = scratch.readSynchSafeInt();
            startPosition += tagLength + 10;
            peekingInput.advancePeekPosition(tagLength, false);
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing started makes the next read reset the reader's timeUs to 0.
        this.started = false;
        this.reader.seek();
    }

    @Override
    public final void init(ExtractorSink output) {
        // One track is created from id sequence (0, 1). endTracks follows, so the sink knows no
        // more tracks come, and the stream is reported as unseekable.
        TrackIdSequence idSequence = new TrackIdSequence(0, 1);
        this.reader.createTracks(output, idSequence);
        output.endTracks();
        output.seekMap(new UnseekableMap(-9223372036854775807L));
    }
}
