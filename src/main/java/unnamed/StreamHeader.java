package unnamed;

/**
 * An AVI stream header (strh): the stream's type, its time scale and rate (rate / scale frames a
 * second) and its length in frames.
 */
public final class StreamHeader {
    public final int streamType;
    public final int scale;
    public final int rate;
    public final int length;

    public StreamHeader(int streamType, int scale, int rate, int length) {
        this.streamType = streamType;
        this.scale = scale;
        this.rate = rate;
        this.length = length;
    }

    /**
     * 1 for an audio stream ("auds"), 2 for video ("vids"), 3 for text ("txts"), else -1.
     */
    public int getTrackType() {
        switch (streamType) {
            case 0x73647561:
                return 1;
            case 0x73646976:
                return 2;
            case 0x73747874:
                return 3;
            default:
                return -1;
        }
    }
}
