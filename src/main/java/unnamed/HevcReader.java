/*
 * Reads an HEVC elementary stream from MPEG transport stream packets, splits it into NAL units and
 * turns them into samples on one video TrackOutput. consume passes every byte to the track and
 * scans for start codes; at each boundary it calls endNalUnit for the finished unit, then
 * startNalUnit for the next. Until the format is known, the VPS, SPS and PPS buffers collect
 * units, and endNalUnit builds the track format from them. Prefix and suffix SEI units are queued
 * on the shared ReorderingQueue with the current timestamp. createTracks must run before consume
 * or flush; seek clears all buffers and flags.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.ParsableByteArray;
import java.util.Collections;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.CodecSpecificDataUtil;

public final class HevcReader implements ElementaryStreamReader {
    public String trackId;
    public TrackOutput trackOutput;
    public TrackOutputState sampleReader;
    public boolean hasFormat;
    /**
     * Total bytes passed to the track so far; subtracting the bytes after a start code gives that
     * start code's absolute stream position.
     */
    public long bytesWritten;
    public final PesContext extractorOutput;
    /**
     * Start-code match state carried between consume calls, so that a start code split across two
     * chunks is still found; seek clears it.
     */
    public final boolean[] prefixFlags;
    public final NalUnitBuffer vpsBuffer;
    public final NalUnitBuffer spsBuffer;
    public final NalUnitBuffer ppsBuffer;
    public final NalUnitBuffer prefixSeiBuffer;
    public final NalUnitBuffer suffixSeiBuffer;
    /**
     * Timestamp of the current PES packet, set by packetStarted and attached to NAL units and SEI;
     * it starts at the same large negative value that seek restores.
     */
    public long pendingTimeUs;
    /**
     * A single parse buffer reused for every SEI unit, reset to each unit's unescaped bytes before
     * it is queued.
     */
    public final ParsableByteArray seiBuffer;

    public HevcReader(PesContext pesContext) {
        this.extractorOutput = pesContext;
        this.prefixFlags = new boolean[3];
        // The buffers are keyed by HEVC NAL unit type: 32 VPS, 33 SPS, 34 PPS, 39 prefix SEI and
        // 40 suffix SEI.
        this.vpsBuffer = new NalUnitBuffer(32);
        this.spsBuffer = new NalUnitBuffer(33);
        this.ppsBuffer = new NalUnitBuffer(34);
        this.prefixSeiBuffer = new NalUnitBuffer(39);
        this.suffixSeiBuffer = new NalUnitBuffer(40);
        this.pendingTimeUs = -9223372036854775807L;
        this.seiBuffer = new ParsableByteArray();
    }

    /**
     * Closes the NAL unit that ends at position, the absolute offset of the new start code, by
     * first updating sample state and then the parameter-set and SEI buffers. offset counts this
     * chunk's bytes from the new start code onward, and discardPadding is passed to every buffer's
     * endNalUnit.
     */
    public final void endNalUnit(int offset, int discardPadding, long position, long timeUs) {
        ReorderingQueue seiQueue = this.extractorOutput.trackOutputs;
        TrackOutputState trackOutputState = this.sampleReader;
        boolean formatReady = this.hasFormat;
        // With isDiscontinuous and isPadded both set, the pending sample only takes over
        // hasTimestamp and isDiscontinuous is cleared; otherwise a unit marked isEncrypted or
        // isPadded starts a new sample, first flushing the open one if the format is known.
        if (trackOutputState.isDiscontinuous && trackOutputState.isPadded) {
            trackOutputState.sampleHasTimestamp = trackOutputState.hasTimestamp;
            trackOutputState.isDiscontinuous = false;
        } else if (trackOutputState.isEncrypted || trackOutputState.isPadded) {
            if (formatReady && trackOutputState.isCompressed) {
                // The size passed to flushSample covers the bytes from the last NAL unit start up
                // to here; for example, offset 50 with position 950 and endOffset 900 gives 50 +
                // 50 = 100.
                trackOutputState.flushSample(offset + (int) (position - trackOutputState.endOffset));
            }
            // The new sample begins at the most recent NAL unit start and takes its timestamp from
            // that unit.
            trackOutputState.sampleOffset = trackOutputState.endOffset;
            trackOutputState.sampleDuration = trackOutputState.duration;
            trackOutputState.sampleHasTimestamp = trackOutputState.hasTimestamp;
            trackOutputState.isCompressed = true;
        }
        if (!this.hasFormat) {
            NalUnitBuffer vps = this.vpsBuffer;
            vps.endNalUnit(discardPadding);
            NalUnitBuffer sps = this.spsBuffer;
            sps.endNalUnit(discardPadding);
            NalUnitBuffer pps = this.ppsBuffer;
            pps.endNalUnit(discardPadding);
            // the format can be built once VPS, SPS and PPS are all complete
            if (vps.isCompleted && sps.isCompleted && pps.isCompleted) {
                String formatId = this.trackId;
                int vpsLength = vps.nalLength;
                // The initialization data is VPS, SPS and PPS joined in that order; for example,
                // lengths 24, 40 and 8 give a 72-byte array with the SPS at offset 24 and the PPS
                // at 64.
                byte[] initializationData = new byte[sps.nalLength + vpsLength + pps.nalLength];
                System.arraycopy(vps.nalData, 0, initializationData, 0, vpsLength);
                System.arraycopy(sps.nalData, 0, initializationData, vps.nalLength, sps.nalLength);
                System.arraycopy(pps.nalData, 0, initializationData, vps.nalLength + sps.nalLength, pps.nalLength);
                // Dimensions, colour and profile come from parsing the SPS; the codecs string
                // stays null when the SPS carries no profile.
                HevcSpsData spsData = BadgeFactory.parseHevcSps(sps.nalData, 3, sps.nalLength, null);
                HevcProfileInfo profile = spsData.profile;
                String codecs = profile != null
                        ? CodecSpecificDataUtil.buildHevcCodecString(profile.profileSpace, profile.tierFlag, profile.profileIdc,
                                profile.compatibilityFlags, profile.constraintBytes, profile.levelIdc)
                        : null;
                TrackFormatBuilder builder = new TrackFormatBuilder();
                builder.id = formatId;
                builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t");
                builder.sampleMimeType = MimeTypes.normalizeMimeType("video/hevc");
                builder.codecs = codecs;
                builder.width = spsData.width;
                builder.height = spsData.height;
                builder.decodedWidth = spsData.decodedWidth;
                builder.decodedHeight = spsData.decodedHeight;
                int colorSpace = spsData.colorSpace;
                int colorRange = spsData.colorRange;
                int colorTransfer = spsData.colorTransfer;
                // The SPS stores bit depths minus 8 and the sub-layer count minus 1, so both are
                // added back here; a stored depth of 2 becomes 10 bits.
                int lumaBitDepth = spsData.bitDepthLumaMinus8 + 8;
                int chromaBitDepth = spsData.bitDepthChromaMinus8 + 8;
                builder.colorInfo = new VideoColorInfo(null, colorSpace, colorRange, colorTransfer, lumaBitDepth, chromaBitDepth);
                builder.pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                builder.maxNumReorderSamples = spsData.maxNumReorderPics;
                builder.maxSubLayers = spsData.maxSubLayersMinus1 + 1;
                builder.initializationData = Collections.singletonList(initializationData);
                TrackFormat format = new TrackFormat(builder);
                this.trackOutput.format(format);
                int maxNumReorderSamples = format.maxNumReorderSamples;
                // The reorder depth must be known before it sizes the SEI queue; setting hasFormat
                // then stops parameter-set collection.
                StateChecks.checkState(maxNumReorderSamples != -1);
                seiQueue.setMaxSize(maxNumReorderSamples);
                this.hasFormat = true;
            }
        }
        NalUnitBuffer prefixSei = this.prefixSeiBuffer;
        boolean prefixSeiEnded = prefixSei.endNalUnit(discardPadding);
        ParsableByteArray seiData = this.seiBuffer;
        // A completed prefix SEI is unescaped in place, and the returned length leaves out the
        // emulation-prevention bytes; the unit is then queued with its timestamp.
        if (prefixSeiEnded) {
            byte[] nalData = prefixSei.nalData;
            seiData.reset(prefixSei.nalData, BadgeFactory.unescapeStream(prefixSei.nalLength, nalData));
            // skip the start code and NAL unit header
            seiData.skipBytes(5);
            seiQueue.add(timeUs, seiData);
        }
        NalUnitBuffer suffixSei = this.suffixSeiBuffer;
        // Suffix SEI units go through the same steps, and seiData is reset before each use.
        if (suffixSei.endNalUnit(discardPadding)) {
            byte[] nalData = suffixSei.nalData;
            seiData.reset(suffixSei.nalData, BadgeFactory.unescapeStream(suffixSei.nalLength, nalData));
            seiData.skipBytes(5);
            seiQueue.add(timeUs, seiData);
        }
    }

    /**
     * Forwards the whole chunk to the track first, then walks it for start codes. The bytes before
     * each start code are appended to the open unit, that unit is ended and the next one begins
     * with its type, and the tail after the last start code is appended before the method returns.
     */
    @Override // unnamed.ElementaryStreamReader
    public final void consume(ParsableByteArray parsableByteArray) {
        // Throws NullPointerException if createTracks has not yet set trackOutput.
        this.trackOutput.getClass();
        String str = CacheUtil.unused;
        while (parsableByteArray.bytesLeft() > 0) {
            int position = parsableByteArray.getPosition();
            int limit = parsableByteArray.limit();
            byte[] data = parsableByteArray.getData();
            // bytesWritten already counts the whole chunk at this point, so the positions below
            // subtract the bytes that follow each start code.
            this.bytesWritten += parsableByteArray.bytesLeft();
            this.trackOutput.sampleData(parsableByteArray, parsableByteArray.bytesLeft());
            while (position < limit) {
                int nalUnitOffset = BadgeFactory.findNalUnit(data, position, limit, this.prefixFlags);
                if (nalUnitOffset == limit) {
                    appendNalData(position, limit, data);
                    return;
                }
                // the NAL unit type sits in bits 1-6 of the first header byte
                int nalUnitType = (data[nalUnitOffset + 3] & 126) >> 1;
                int startCodeLength;
                // A zero byte just before the 3-byte start code makes it a 4-byte start code, so
                // the offset moves back one and four bytes are skipped; the check only looks
                // inside the part of the chunk already scanned.
                if (nalUnitOffset > position && data[nalUnitOffset - 1] == 0) {
                    nalUnitOffset--;
                    startCodeLength = 4;
                } else {
                    startCodeLength = 3;
                }
                // A negative distance means the start code began in an earlier chunk, and its
                // magnitude is then passed on as discardPadding.
                int lengthToNalUnit = nalUnitOffset - position;
                if (lengthToNalUnit > 0) {
                    appendNalData(position, nalUnitOffset, data);
                }
                int bytesWrittenPastNalUnit = limit - nalUnitOffset;
                // For example, with bytesWritten 1000, limit 200 and the start code at 150, the
                // unit boundary sits at stream position 950.
                long absolutePosition = this.bytesWritten - bytesWrittenPastNalUnit;
                endNalUnit(bytesWrittenPastNalUnit, lengthToNalUnit < 0 ? -lengthToNalUnit : 0, absolutePosition, this.pendingTimeUs);
                startNalUnit(bytesWrittenPastNalUnit, nalUnitType, absolutePosition, this.pendingTimeUs);
                position = nalUnitOffset + startCodeLength;
            }
        }
    }

    /**
     * Feeds data[start, end) to every open buffer, the parameter-set buffers only until the format
     * is known, and reads one header bit while isSyncSample is pending.
     */
    public final void appendNalData(int start, int end, byte[] data) {
        TrackOutputState trackOutputState = this.sampleReader;
        if (trackOutputState.isSyncSample) {
            // Targets the first byte after the two-byte NAL header, with sampleSize counting bytes
            // of this unit seen in earlier chunks; that byte's top bit becomes isPadded. For
            // example, one byte seen before gives sampleSize 1, so a next chunk starting at 0
            // reads data[1]. If the byte lies past end, the chunk length is added and the check
            // waits for more data.
            int headerOffset = (start + 2) - trackOutputState.sampleSize;
            if (headerOffset < end) {
                trackOutputState.isPadded = (data[headerOffset] & 128) != 0;
                trackOutputState.isSyncSample = false;
            } else {
                trackOutputState.sampleSize += end - start;
            }
        }
        if (!this.hasFormat) {
            this.vpsBuffer.appendData(start, end, data);
            this.spsBuffer.appendData(start, end, data);
            this.ppsBuffer.appendData(start, end, data);
        }
        this.prefixSeiBuffer.appendData(start, end, data);
        this.suffixSeiBuffer.appendData(start, end, data);
    }

    @Override // unnamed.ElementaryStreamReader
    public final void seek() {
        this.bytesWritten = 0L;
        this.pendingTimeUs = -9223372036854775807L;
        BadgeFactory.clearFlags(this.prefixFlags);
        this.vpsBuffer.reset();
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.prefixSeiBuffer.reset();
        this.suffixSeiBuffer.reset();
        this.extractorOutput.trackOutputs.reset(0);
        TrackOutputState trackOutputState = this.sampleReader;
        if (trackOutputState != null) {
            trackOutputState.isSyncSample = false;
            trackOutputState.isPadded = false;
            trackOutputState.isEncrypted = false;
            trackOutputState.isCompressed = false;
            trackOutputState.isDiscontinuous = false;
        }
    }

    /**
     * Clears the SEI queue, closes the open unit at the current byte count, and starts a unit of
     * type 48, which is at least 32 and not 40, so any open sample is flushed once the format is
     * known.
     */
    @Override // unnamed.ElementaryStreamReader
    public final void flush() {
        this.trackOutput.getClass();
        String str = CacheUtil.unused;
        this.extractorOutput.trackOutputs.reset(0);
        endNalUnit(0, 0, this.bytesWritten, this.pendingTimeUs);
        startNalUnit(0, 48, this.bytesWritten, this.pendingTimeUs);
    }

    /**
     * Only the timestamp is kept; the flags are not used.
     */
    @Override // unnamed.ElementaryStreamReader
    public final void packetStarted(int flags, long timeUs) {
        this.pendingTimeUs = timeUs;
    }

    /**
     * Generates the track ids, creates the video track and wraps it in the sample state, then lets
     * the shared PES context create its own tracks.
     */
    @Override // unnamed.ElementaryStreamReader
    public final void createTracks(MediaTrackOutput mediaTrackOutput, IdGenerator2 idGenerator2) {
        idGenerator2.generateNewId2();
        idGenerator2.ensureGenerated();
        this.trackId = idGenerator2.formattedId;
        idGenerator2.ensureGenerated();
        TrackOutput track = mediaTrackOutput.createTrack(idGenerator2.currentId, 2);
        this.trackOutput = track;
        this.sampleReader = new TrackOutputState(track);
        this.extractorOutput.initTracks(mediaTrackOutput, idGenerator2);
    }

    /**
     * Resets the per-unit sample state at the new start code and classifies the unit by its type.
     */
    public final void startNalUnit(int offset, int nalUnitType, long position, long timeUs) {
        TrackOutputState trackOutputState = this.sampleReader;
        boolean formatReady = this.hasFormat;
        trackOutputState.isPadded = false;
        trackOutputState.isEncrypted = false;
        trackOutputState.duration = timeUs;
        trackOutputState.sampleSize = 0;
        trackOutputState.endOffset = position;
        // Types 32 and above, except suffix SEI (40), close any open sample that is not marked
        // isDiscontinuous; types 32 to 35 and prefix SEI (39) then set isDiscontinuous, with
        // isEncrypted true only for the first such unit in a row.
        if (nalUnitType >= 32 && nalUnitType != 40) {
            if (trackOutputState.isCompressed && !trackOutputState.isDiscontinuous) {
                if (formatReady) {
                    trackOutputState.flushSample(offset);
                }
                trackOutputState.isCompressed = false;
            }
            if (32 <= nalUnitType && nalUnitType <= 35 || nalUnitType == 39) {
                trackOutputState.isEncrypted = !trackOutputState.isDiscontinuous;
                trackOutputState.isDiscontinuous = true;
            }
        }
        boolean inTimestampRange;
        // Types 16 to 21 set hasTimestamp; those types and types 0 to 9 also set isSyncSample, so
        // appendNalData reads the header bit.
        if (nalUnitType >= 16 && nalUnitType <= 21) {
            inTimestampRange = true;
        } else {
            inTimestampRange = false;
        }
        trackOutputState.hasTimestamp = inTimestampRange;
        trackOutputState.isSyncSample = inTimestampRange || nalUnitType <= 9;
        if (!this.hasFormat) {
            this.vpsBuffer.startNalUnit(nalUnitType);
            this.spsBuffer.startNalUnit(nalUnitType);
            this.ppsBuffer.startNalUnit(nalUnitType);
        }
        this.prefixSeiBuffer.startNalUnit(nalUnitType);
        this.suffixSeiBuffer.startNalUnit(nalUnitType);
    }
}
