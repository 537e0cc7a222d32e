package unnamed;

/**
 * Declaration order fixes each constant's ordinal.
 */
public enum fi2 {
   REPLACE,
   KEEP,
   APPEND,
   APPEND_OR_REPLACE;
}
