package unnamed;

public interface FlagConstants {
   /**
    * A single instance shared through every implementer of this interface.
    */
   StatusMediaDelegate DEFAULT_FLAGS = new StatusMediaDelegate((byte)8);
}
