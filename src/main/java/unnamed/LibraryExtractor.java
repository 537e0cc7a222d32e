/*
 * Adapts a Media3 extractor to the player's Extractor interface. init wraps the player's
 * MediaTrackOutput in a Media3 ExtractorOutput: track requests and the end of tracks pass straight
 * through, and a Media3 seek map is wrapped in the player's SeekMap type. sniff, seek and release
 * call the delegate directly. read lends the delegate a private PositionHolder and copies a
 * requested seek position into the player's TimestampHolder.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * The player's Extractor over one of Media3's: tracks go to the MediaTrackOutput, the seek map is
 * handed on in the player's form, and a position to seek to is put in the TimestampHolder.
 */
public abstract class LibraryExtractor implements Extractor {
    public final androidx.media3.extractor.Extractor delegate;
    /**
     * Reused on every read; its value means something only after a read that returns RESULT_SEEK.
     */
    private final PositionHolder positionHolder = new PositionHolder();

    protected LibraryExtractor(androidx.media3.extractor.Extractor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void init(final MediaTrackOutput output) {
        delegate.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                // Each track the delegate asks for is created by the player's output under the
                // same id and type.
                return output.createTrack(id, type);
            }

            @Override
            public void endTracks() {
                // The end of track declarations is reported to the output as a flush.
                output.flush();
            }

            @Override
            public void seekMap(final androidx.media3.extractor.SeekMap seekMap) {
                // The seek map is wrapped, not copied, so each call reads the live Media3 map.
                output.setFormat(new SeekMap() {
                    @Override
                    public long getDurationUs() {
                        return seekMap.getDurationUs();
                    }

                    @Override
                    public SeekPoints getSeekPoints(long timeUs) {
                        // Both of Media3's seek points for the time are rebuilt as
                        // PlaybackPositions, keeping each point's time in microseconds and its
                        // byte position; when the two points are equal, both copies are equal too.
                        androidx.media3.extractor.SeekMap.SeekPoints points = seekMap.getSeekPoints(timeUs);
                        return new SeekPoints(new PlaybackPosition(points.first.timeUs, points.first.position),
                                new PlaybackPosition(points.second.timeUs, points.second.position));
                    }

                    @Override
                    public boolean isSeekable() {
                        return seekMap.isSeekable();
                    }
                });
            }
        });
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return delegate.sniff(input);
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder seekPosition) throws IOException {
        int result = delegate.read(input, positionHolder);
        // Only a seek result carries a meaningful position. For example, a RESULT_SEEK with
        // position 4096 sets seekPosition.timestamp to 4096. Any other result leaves the holder
        // untouched, and the result code is returned unchanged.
        if (result == androidx.media3.extractor.Extractor.RESULT_SEEK) {
            seekPosition.timestamp = positionHolder.position;
        }
        return result;
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
