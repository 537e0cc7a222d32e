/*
 * An API error subtype that adds a required key, an optional label and an integer level.
 */
package unnamed;

public final class ResourceKey extends ApiErrorBase {

  public final String key;
  public final String label;
  public final int level;

  public ResourceKey(int i, int i2, String str, String str2, String str3) {
    super(str, i);
    // getClass() throws if the key is null, before any field is set.
    str2.getClass();
    this.key = str2;
    this.label = str3;
    this.level = i2;
  }


}
