/*
 * Immutable value pairing an emoji with three strings about it, with equality, hashing and a debug
 * string over all four fields.
 */
package unnamed;

public final class EmojiEntry {
  public final String emoji;
  public final String name;
  public final String normalizedName;
  public final String keywords;

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof EmojiEntry)) {
      return false;
    } else {
      EmojiEntry entry = (EmojiEntry)other;
      // Fields are compared in declaration order and the first mismatch returns false; equals and
      // hashCode use the same four fields, so equal entries hash alike.
      if (!DrawerUtils.equalsNullSafe(this.emoji, entry.emoji)) {
        return false;
      } else if (!DrawerUtils.equalsNullSafe(this.name, entry.name)) {
        return false;
      } else if (!DrawerUtils.equalsNullSafe(this.normalizedName, entry.normalizedName)) {
        return false;
      } else if (!DrawerUtils.equalsNullSafe(this.keywords, entry.keywords)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // emoji seeds the hash, name and normalizedName are folded in with multiplier 31, and keywords
    // is added last; calling hashCode directly is sound because the constructor forbids nulls.
    int hash = this.emoji.hashCode();
    hash = StringUtils.hashString(hash * 31, 31, this.name);
    hash = StringUtils.hashString(hash, 31, this.normalizedName);
    return this.keywords.hashCode() + hash;
  }

  @Override
  public String toString() {
    String emoji = this.emoji;
    String name = this.name;
    String normalizedName = this.normalizedName;
    String keywords = this.keywords;
    // The label reads Entry( rather than the class name.
    return StringUtils.startBuilder("Entry(emoji=", emoji, ", name=", name, ", normalizedName=").append(normalizedName).append(", keywords=").append(keywords).append(")").toString();
  }

  public EmojiEntry(String emoji, String name, String normalizedName, String keywords) {
    // Each getClass call throws NullPointerException on a null argument, so every field is
    // guaranteed non-null.
    emoji.getClass();
    name.getClass();
    normalizedName.getClass();
    keywords.getClass();
    this.emoji = emoji;
    this.name = name;
    this.normalizedName = normalizedName;
    this.keywords = keywords;
  }
}
