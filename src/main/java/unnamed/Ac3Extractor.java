/*
 * Detects and reads a raw AC-3 style audio stream. sniff skips any leading ID3 tags, then accepts
 * the input only if it finds four sync frames in a row, starting within 8192 bytes after the tags
 * and stepping from frame to frame by sizes decoded from each header. read pulls fixed-size chunks
 * into one reused buffer and hands them to an Ac3Reader, which writes to the track created in
 * init. firstFrame links read and seek: after construction or a seek, the next read resets the
 * reader's timestamp to 0 before consuming.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ts.TsPayloadReader;

public final class Ac3Extractor implements Extractor {
   /**
    * Reused for every read; its 2786-byte capacity equals the chunk size read requests, so only
    * position and limit change per call.
    */
   public final ParsableByteArray buffer;
   public final Ac3Reader audioReader = new Ac3Reader("audio/ac3");
   public boolean firstFrame;

   public Ac3Extractor() {
      this.buffer = new ParsableByteArray(2786);
   }

   @Override
   public void init(MediaTrackOutput trackOutput) {
      TsPayloadReader.TrackIdGenerator idGenerator = new TsPayloadReader.TrackIdGenerator(0, 1);
      this.audioReader.createTracks(trackOutput, idGenerator);
      trackOutput.flush();
      trackOutput.setFormat(new FixedDurationSeekMap(-9223372036854775807L));
   }

   @Override
   public boolean sniff(ExtractorInput input) {
      ParsableByteArray scratch = new ParsableByteArray(10);
      int startPosition = 0;

      while(true) {
         DefaultExtractorInput peekInput = (DefaultExtractorInput)input;
         peekInput.peekFully(scratch.getData(), 0, 10, false);
         scratch.setPosition(0);
         // 4801587 is the "ID3" tag marker
         if (scratch.readUnsignedInt24() != 4801587) {
            // No ID3 tag here: rewind the peek and move past every tag already skipped, so the
            // sync search starts at startPosition.
            peekInput.peekBufferPosition = 0;
            peekInput.advancePeekPosition(startPosition, false);
            // frameSyncBytesCount counts consecutive frames found; frameStart is the offset where
            // the current run began.
            int frameSyncBytesCount = 0;
            int frameStart = startPosition;

            while(true) {
               peekInput.peekFully(scratch.getData(), 0, 6, false);
               scratch.setPosition(0);
               // 2935 is the sync word 0x0B77
               if (scratch.readUnsignedShort() != 2935) {
                  // No sync word: rewind, try one byte later and restart the count; once the
                  // candidate reaches 8192 bytes past startPosition the input is rejected.
                  peekInput.peekBufferPosition = 0;
                  ++frameStart;
                  if (frameStart - startPosition < 8192) {
                     peekInput.advancePeekPosition(frameStart, false);
                     frameSyncBytesCount = 0;
                     continue;
                  }
               } else {
                  ++frameSyncBytesCount;
                  if (frameSyncBytesCount >= 4) {
                     return true;
                  }

                  byte[] header = scratch.getData();
                  int frameSize;
                  if (header.length < 6) {
                     frameSize = -1;
                  } else if ((header[5] & 0xf8) >> 3 > 10) {
                     // When the top five bits of byte 5 exceed 10, the size is an 11-bit field
                     // from byte 2's low three bits and byte 3, plus one, in two-byte units; bytes
                     // 0x01 and 0x7F give (383 + 1) * 2 = 768.
                     frameSize = (((header[2] & 7) << 8 | header[3] & 0xff) + 1) * 2;
                  } else {
                     byte sizeCodes = header[4];
                     // Otherwise byte 4's top two bits and low six bits go to Ac3Util to look the
                     // size up.
                     frameSize = Ac3Util.getAc3SyncframeSize((sizeCodes & 0xc0) >> 6, sizeCodes & 0x3f);
                  }

                  if (frameSize != -1) {
                     // The six header bytes are already peeked, so only the rest of the frame is
                     // skipped to reach the next expected sync word; a size of -1 falls through to
                     // rejection.
                     frameSize -= 6;
                     peekInput.advancePeekPosition(frameSize, false);
                     continue;
                  }
               }

               return false;
            }
         }

         // Skips the rest of the marker plus the version and flags; the next four bytes give the
         // synch-safe tag length, which excludes the 10-byte header. startPosition therefore gains
         // length + 10, while the peek, already 10 bytes in, advances by the length alone. The
         // loop repeats for stacked tags.
         scratch.skipBytes(3);
         int tagLength = scratch.readSynchSafeInt();
         startPosition += tagLength + 10;
         peekInput.advancePeekPosition(tagLength, false);
      }
   }

   @Override
   public int read(ExtractorInput input, TimestampHolder output) {
      ParsableByteArray buffer = this.buffer;
      int read = input.read(buffer.getData(), 0, 2786);
      if (read == -1) {
         return -1;
      } else {
         // Bounds the buffer to the bytes just read, which may be fewer than 2786.
         buffer.setPosition(0);
         buffer.setLimit(read);
         boolean firstFrame = this.firstFrame;
         Ac3Reader reader = this.audioReader;
         // First read since construction or a seek: the reader's clock restarts at 0.
         if (!firstFrame) {
            reader.timeUs = 0L;
            this.firstFrame = true;
         }

         reader.consume(buffer);
         return 0;
      }
   }

   @Override
   public void release() {
   }

   @Override
   public void seek(long position, long timeUs) {
      // Clearing firstFrame makes the next read restart timestamps at 0, whatever timeUs was
      // passed.
      this.firstFrame = false;
      this.audioReader.seek();
   }
}
