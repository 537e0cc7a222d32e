/*
 * Reassembles table sections from transport-stream packet payloads and hands each complete one to
 * payloadReader.onFailure. handleFrame copies a 3-byte header into scratch and derives the
 * section's total length from it. It then copies the body, possibly across several packets, and
 * checks a CRC-32 when the header's top flag bit is set. needsResync makes it skip data until a
 * packet marked as a payload unit start, whose pointer field locates the next section.
 */
package unnamed;

public final class SectionPayloadReader implements FrameHandler {
    public final ResultCallback4 payloadReader;
    public final ParsableBuffer scratch;
    /**
     * Bytes of the current section already in scratch, header included; 0 means a new section
     * starts at the next byte.
     */
    public int bytesRead;
    /**
     * The section's total size including its 3 header bytes, set once the header is complete.
     */
    public int bytesRemaining;
    public boolean hasCrc;
    public boolean needsResync;

    public SectionPayloadReader(ResultCallback4 parser) {
        this.payloadReader = parser;
        this.scratch = new ParsableBuffer(32);
    }

    @Override // unnamed.FrameHandler
    public final void onComplete(Request request, MediaTrackOutput output, IdGenerator2 trackIdGenerator) {
        this.payloadReader.onResponse(request, output, trackIdGenerator);
        // Forces a resync so parsing restarts at the next packet that begins a section.
        this.needsResync = true;
    }

    @Override // unnamed.FrameHandler
    public final void close() {
        this.needsResync = true;
    }

    @Override // unnamed.FrameHandler
    public final void handleFrame(int pesPacketHeaderInfo, ParsableBuffer input) {
        boolean payloadUnitStart;
        int payloadStart;
        if ((pesPacketHeaderInfo & 1) != 0) {
            payloadUnitStart = true;
        } else {
            payloadUnitStart = false;
        }
        if (payloadUnitStart) {
            int pointerField = input.readUnsignedByte();
            // The pointer field counts bytes after itself. For example, with the field read at
            // position 4 and value 10, the next section starts at 15.
            payloadStart = input.position + pointerField;
        } else {
            payloadStart = -1;
        }
        // Data seen before a resync belongs to a section whose header was not read, so it is
        // dropped by jumping to payloadStart.
        if (this.needsResync) {
            if (!payloadUnitStart) {
                return;
            }
            this.needsResync = false;
            input.setPosition(payloadStart);
            this.bytesRead = 0;
        }
        // One packet may end one section and start others, so the loop runs until the packet is
        // used up.
        while (input.bytesLeft() > 0) {
            int alreadyRead = this.bytesRead;
            ParsableBuffer sectionBuffer = this.scratch;
            if (alreadyRead >= 3) {
                int bodyChunk = Math.min(input.bytesLeft(), this.bytesRemaining - this.bytesRead);
                input.readBytes(this.bytesRead, bodyChunk, sectionBuffer.data);
                int readAfterBody = this.bytesRead + bodyChunk;
                this.bytesRead = readAfterBody;
                int sectionLength = this.bytesRemaining;
                if (readAfterBody == sectionLength) {
                    if (this.hasCrc) {
                        // A CRC-32 over a whole section, its trailing 4-byte CRC included, yields
                        // 0 when the section is intact. Otherwise the section is dropped and
                        // parsing waits for a resync.
                        if (CacheUtil.computeCrc32(sectionBuffer.data, 0, sectionLength, -1) != 0) {
                            this.needsResync = true;
                            return;
                        }
                        // The limit keeps the 4 CRC bytes out of what onFailure sees.
                        sectionBuffer.setLimit(this.bytesRemaining - 4);
                    } else {
                        sectionBuffer.setLimit(sectionLength);
                    }
                    sectionBuffer.setPosition(0);
                    // scratch is reused for the next section right after this call, so the
                    // consumer can rely on its contents only during the call.
                    this.payloadReader.onFailure(sectionBuffer);
                    this.bytesRead = 0;
                }
            } else {
                if (alreadyRead == 0) {
                    int firstByte = input.readUnsignedByte();
                    // The byte is only peeked: stepping back lets the header copy below include
                    // it.
                    input.setPosition(input.position - 1);
                    // A table id of 255 marks stuffing, so the rest of this packet is ignored.
                    if (firstByte == 255) {
                        this.needsResync = true;
                        return;
                    }
                }
                // The 3 header bytes may arrive split across packets.
                int headerChunk = Math.min(input.bytesLeft(), 3 - this.bytesRead);
                input.readBytes(this.bytesRead, headerChunk, sectionBuffer.data);
                int readAfterHeader = this.bytesRead + headerChunk;
                this.bytesRead = readAfterHeader;
                if (readAfterHeader == 3) {
                    sectionBuffer.setPosition(0);
                    sectionBuffer.setLimit(3);
                    sectionBuffer.skipBytes(1);
                    int flagsByte = sectionBuffer.readUnsignedByte();
                    int lengthByte = sectionBuffer.readUnsignedByte();
                    this.hasCrc = (flagsByte & 128) != 0;
                    // The length is 12 bits, from the low 4 bits of the second byte and all of the
                    // third, plus the 3 header bytes. For example, flags 0xB1 and length 0x02 give
                    // hasCrc true and (1 << 8 | 2) + 3 = 261.
                    this.bytesRemaining = (((flagsByte & 15) << 8) | lengthByte) + 3;
                    byte[] buffer = sectionBuffer.data;
                    if (buffer.length < this.bytesRemaining) {
                        // Capacity at least doubles but never exceeds 4098, the largest possible
                        // section (4095 plus 3 header bytes).
                        sectionBuffer.ensureCapacity(Math.min(4098, Math.max(this.bytesRemaining, buffer.length * 2)));
                    }
                }
            }
        }
    }
}
