/*
 * Holds a list of MkEmoji with value equality, hashing and a string form; the constructor sets the
 * list to the shared EmptyLists instance, so instances built with it start empty.
 */
package unnamed;

import java.util.List;

public final class EmojiList {
  private final List<MkEmoji> emojis;

  public final List<MkEmoji> getEmojis() {
    return this.emojis;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof EmojiList)) {
      return false;
    } else {
      EmojiList list = (EmojiList)other;
      // Equality rests on the lists alone, matching hashCode, which delegates to the list.
      if (!DrawerUtils.equalsNullSafe(this.emojis, list.emojis)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    return this.emojis.hashCode();
  }

  @Override
  public String toString() {
    // The text is the emoji list wrapped in the MkEmojis label.
    return ApiErrorFactory.surround("MkEmojis(emojis=", ")", this.emojis);
  }

  public EmojiList() {
    this.emojis = EmptyLists.INSTANCE;
  }
}
