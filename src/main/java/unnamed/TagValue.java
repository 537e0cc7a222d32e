/*
 * Wraps one followed tag as a tag list entry. Equality, the hash and the text all come from that
 * tag, so two entries holding equal tags are equal; the tag must not be null for equals or
 * hashCode to work.
 */
package unnamed;

public final class TagValue implements TagListEntry {
   public final FollowedTag tag;

   public TagValue(FollowedTag tag) {
      this.tag = tag;
   }

   @Override
   public final boolean equals(Object o) {
      if(this != o) {
         if(o instanceof TagValue) {
            TagValue other = (TagValue)o;
            if(tag.equals(other.tag)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.tag.hashCode();
   }

   @Override
   public final String toString() {
      return "Tag(tag=" + tag + ")";
   }
}
