/*
 * Holds two shared MiscHelper instances, each built once at class load, with mode bytes 7 and 8.
 */
package unnamed;

public final class PostModerationDefaults {
  public static final MiscHelper TYPE_SEVEN;
  public static final MiscHelper TYPE_EIGHT;

  static {
    TYPE_SEVEN = new MiscHelper((byte)7);
    TYPE_EIGHT = new MiscHelper((byte)8);
  }
}
