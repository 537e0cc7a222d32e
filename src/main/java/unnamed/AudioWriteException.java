/*
 * Checked exception raised when writing audio to an AudioTrack fails. It carries the numeric error
 * code, the media Format being written, and whether the failure can be recovered from.
 */
package unnamed;

import androidx.media3.common.Format;

public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final Format format;

    public AudioWriteException(int errorCode, Format format, boolean recoverable) {
        super(FormatHelpers.appendInt(errorCode, "AudioTrack write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
