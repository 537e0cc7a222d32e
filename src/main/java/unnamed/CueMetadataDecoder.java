/*
 * Decodes one binary splice-information section into a MetadataEntries holding zero or one
 * command. Each call first makes sure the shared ptsAdjuster field matches the input buffer's
 * offset, since it persists across calls and is reused only while it does. A bit reader then pulls
 * the header fields, including the 33-bit PTS adjustment and the command length and type. A byte
 * reader over the same bytes then reads the command body chosen by the type. Timed types pass
 * their splice times through the adjuster, and an unknown type yields an empty entry array.
 */
package unnamed;

import androidx.media3.common.util.TimestampAdjuster;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.ParsableByteArray;

/**
 * Decodes a binary section holding one splice command into a metadata entry.
 */
public final class CueMetadataDecoder extends PostValidator {

    /**
     * Equals Long.MIN_VALUE + 1 and marks an absent splice time.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public final ParsableByteArray dataBuffer = new ParsableByteArray();
    public final BitReader bitReader = new BitReader();

    public TimestampAdjuster ptsAdjuster;

    @Override
    public final MetadataEntries decode(RecyclerEntry inputBuffer, ByteBuffer buffer) {
        ParsableByteArray data = this.dataBuffer;
        BitReader bits = this.bitReader;

        // Reuse the adjuster only while its offset still matches the input buffer.
        TimestampAdjuster currentAdjuster = this.ptsAdjuster;
        // A new adjuster is needed when none exists yet or when its offset differs from the
        // buffer's lastUpdated value.
        boolean resetAdjuster = true;
        if (currentAdjuster != null) {
            long timestampOffset;
            synchronized (currentAdjuster) {
                timestampOffset = currentAdjuster.getTimestampOffsetUs();
            }
            resetAdjuster = inputBuffer.lastUpdated != timestampOffset;
        }
        if (resetAdjuster) {
            // The first adjustSampleTimestamp call sets the offset to timeUs minus its argument,
            // which is lastUpdated. For example, timeUs 5000 and lastUpdated 2000 give
            // adjust(3000) and an offset of 2000, so the next call with the same lastUpdated keeps
            // this adjuster.
            this.ptsAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
            ptsAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.lastUpdated);
        }
        byte[] inputData = buffer.array();
        int size = buffer.limit();
        // Both readers cover the same bytes up to the buffer limit, so bit-level header parsing
        // and byte-level body parsing stay aligned.
        data.reset(inputData, size);
        bits.reset(size, inputData);
        // Header fields before the 33-bit PTS adjustment.
        bits.skipBits(39);
        // The sign bit of the 32-bit read is masked off, so the low word stays unsigned. For
        // example, a high bit of 1 and a low word of 0x10 give 0x100000010.
        long ptsAdjustment = (long) bits.readBits(1) << 32 | (bits.readBits(32) & 0xFFFFFFFFL);
        bits.skipBits(20);
        int commandLength = bits.readBits(12);
        int commandType = bits.readBits(8);
        // The header read by the bit reader takes 39 + 33 + 20 + 12 + 8 = 112 bits, which is 14
        // bytes, so this lands the byte reader right after the command type.
        data.skipBytes(14);
        CueCommand command;
        switch (commandType) {
            case 0x00: {
                command = new BaseEmptyHolder();
                break;
            }
            case 0x04: {
                int eventCount = data.readUnsignedByte();
                ArrayList events = new ArrayList<>(eventCount);
                for (int i = 0; i < eventCount; i++) {
                    data.readUnsignedInt();
                    // The top bit of this byte marks a cancelled event, and a cancelled event
                    // carries no further fields.
                    boolean cancelled = (data.readUnsignedByte() & 0x80) != 0;
                    ArrayList components = new ArrayList<>();
                    if (!cancelled) {
                        int flags = data.readUnsignedByte();
                        boolean programSplice = (flags & 0x40) != 0;
                        boolean hasDuration = (flags & 0x20) != 0;
                        if (programSplice) {
                            data.readUnsignedInt();
                        }
                        if (!programSplice) {
                            int componentCount = data.readUnsignedByte();
                            components = new ArrayList<>(componentCount);
                            for (int j = 0; j < componentCount; j++) {
                                data.readUnsignedByte();
                                data.readUnsignedInt();
                                components.add(new SpliceOutCommand(0));
                            }
                        }
                        // A duration takes one byte plus four bytes, and it is read only to
                        // advance past it.
                        if (hasDuration) {
                            data.readUnsignedByte();
                            data.readUnsignedInt();
                        }
                        data.readUnsignedShort();
                        data.readUnsignedByte();
                        data.readUnsignedByte();
                    }
                    SpliceOutCommand event = new SpliceOutCommand(0);
                    Collections.unmodifiableList(components);
                    events.add(event);
                }
                command = new BaseEmptyHolder();
                Collections.unmodifiableList(events);
                break;
            }
            case 0x05: {
                TimestampAdjuster adjuster = this.ptsAdjuster;
                data.readUnsignedInt();
                // When the cancel bit is set, none of the flag, time, component or trailer fields
                // follow.
                boolean cancelled = (data.readUnsignedByte() & 0x80) != 0;
                List components = Collections.EMPTY_LIST;
                long spliceTime;
                if (!cancelled) {
                    int flags = data.readUnsignedByte();
                    boolean programSplice = (flags & 0x40) != 0;
                    boolean hasDuration = (flags & 0x20) != 0;
                    boolean immediate = (flags & 0x10) != 0;
                    // A single program-wide time is present only for a program splice that is not
                    // immediate; otherwise the time stays unset.
                    spliceTime = programSplice && !immediate
                            ? TimedSpliceCommand.readSpliceTime(ptsAdjustment, data)
                            : TIME_UNSET;
                    if (!programSplice) {
                        int componentCount = data.readUnsignedByte();
                        ArrayList componentList = new ArrayList<>(componentCount);
                        for (int i = 0; i < componentCount; i++) {
                            data.readUnsignedByte();
                            long componentTime = !immediate
                                    ? TimedSpliceCommand.readSpliceTime(ptsAdjustment, data)
                                    : TIME_UNSET;
                            Object shared = SpliceOutCommand.DEFAULT;
                            adjuster.adjustTsTimestamp(componentTime);
                            componentList.add(new SpliceOutCommand(0));
                        }
                        components = componentList;
                    }
                    if (hasDuration) {
                        data.readUnsignedByte();
                        data.readUnsignedInt();
                    }
                    // The trailing short and two bytes are read only to keep the reader positioned
                    // correctly.
                    data.readUnsignedShort();
                    data.readUnsignedByte();
                    data.readUnsignedByte();
                } else {
                    spliceTime = TIME_UNSET;
                }
                long adjustedTime = adjuster.adjustTsTimestamp(spliceTime);
                command = new TimedSpliceCommand(spliceTime, adjustedTime, components);
                break;
            }
            case 0x06: {
                long spliceTime = TimedSpliceCommand.readSpliceTime(ptsAdjustment, data);
                long adjustedTime = ptsAdjuster.adjustTsTimestamp(spliceTime);
                command = new TimedSpliceCommand((byte) 2, spliceTime, adjustedTime);
                break;
            }
            case 0xFF: {
                long identifier = data.readUnsignedInt();
                // The 4-byte identifier counts toward commandLength, so a commandLength of 10
                // leaves 6 payload bytes to consume.
                final int payloadSize = commandLength - 4;
                data.readBytes(0, payloadSize, new byte[payloadSize]);
                command = new TimedSpliceCommand((byte) 0, identifier, ptsAdjustment);
                break;
            }
            default:
                command = null;
                break;
        }
        // Unknown command types produce an empty array rather than a null entry.
        if (command == null) {
            return new MetadataEntries(new SpliceCommandBase[0]);
        }
        return new MetadataEntries(new SpliceCommandBase[] {command});
    }

}
