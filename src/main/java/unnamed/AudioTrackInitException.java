/*
 * Exception for a failed audio output setup. It keeps whether the failure is recoverable and
 * builds its message from the sample rate, channel count, encoding, buffer size and format it was
 * given.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {
   /**
    * Set from the constructor and also reflected in the message, which gets " (recoverable)" only
    * when it is true.
    */
   public final boolean recoverable;

   public AudioTrackInitException(int sampleRate, int channelCount, int encoding, int bufferSize, Format2 format, boolean recoverable, Exception cause) {
      super(message(sampleRate, channelCount, encoding, bufferSize, format, recoverable), cause);
      this.recoverable = recoverable;
   }

   private static String message(int sampleRate, int channelCount, int encoding, int bufferSize, Format2 format, boolean recoverable) {
      StringBuilder builder = StringUtils.newBuilderWithInts(sampleRate, channelCount, "AudioTrack init failed 0 Config(", ", ", ", ");
      StringUtils.appendInts(builder, encoding, ", ", bufferSize, ") ");
      builder.append(format);
      builder.append(recoverable ? " (recoverable)" : "");
      return builder.toString();
   }
}
