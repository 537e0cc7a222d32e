package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final ImageSize format;

    /**
     * The message is the fixed prefix with the error code; recoverable and format are kept for
     * whoever catches it.
     */
    public AudioWriteException(int errorCode, ImageSize format, boolean recoverable) {
        super(FormatHelpers.appendInt(errorCode, "AudioTrack write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
