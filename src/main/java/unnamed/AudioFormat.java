package unnamed;

/**
 * Frame rate (frames a second) and frame size in bytes of an uncompressed audio stream.
 */
public final class AudioFormat {
    public final int bitrate;
    public final int frameSize;

    public AudioFormat(int bitrate, int frameSize) {
        this.bitrate = bitrate;
        this.frameSize = frameSize;
    }
}
