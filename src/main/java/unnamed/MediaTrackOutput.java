package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * Where an {@link Extractor} puts what it reads: createTrack gives the output for one track (id,
 * track type), flush says that every track has been created, and setFormat hands over the seek map.
 */
public interface MediaTrackOutput {
    TrackOutput createTrack(int id, int type);

    void flush();

    void setFormat(SeekMap seekMap);
}
