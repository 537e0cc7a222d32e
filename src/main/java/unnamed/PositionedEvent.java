package unnamed;

/**
 * Immutable value; all fields are set once in the constructor.
 */
public final class PositionedEvent {
   public final e18 source;
   public final int index;
   public final long timestamp;

   public PositionedEvent(e18 source, int index, long timestamp) {
      this.source = source;
      this.index = index;
      this.timestamp = timestamp;
   }
}
