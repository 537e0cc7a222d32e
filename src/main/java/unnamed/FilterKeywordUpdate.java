/*
 * Gson-mapped update for one filter keyword, sending wholeWord and destroy under the JSON names
 * whole_word and _destroy, with value equality over all four fields. The bitmask constructor
 * decides which fields are set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class FilterKeywordUpdate {
   private final String id;
   private final String keyword;
   @SerializedName("whole_word")
   private final Boolean wholeWord;
   @SerializedName("_destroy")
   private final Boolean destroy;

   /**
    * Each mask bit nulls one field: 1 id, 2 keyword, 4 wholeWord, 8 destroy. destroy is never
    * taken from a caller; it is TRUE unless bit 8 is set. Mask 5 keeps keyword, nulls id and
    * wholeWord, and sets destroy TRUE.
    */
   public FilterKeywordUpdate(String id, String keyword, Boolean wholeWord, int mask) {
      Boolean destroyFlag = Boolean.TRUE;
      String idValue = (mask & 1) != 0 ? null : id;
      String keywordValue = (mask & 2) != 0 ? null : keyword;
      Boolean wholeWordValue = (mask & 4) != 0 ? null : wholeWord;
      Boolean destroyValue = (mask & 8) != 0 ? null : destroyFlag;
      this.id = idValue;
      this.keyword = keywordValue;
      this.wholeWord = wholeWordValue;
      this.destroy = destroyValue;
   }

   public FilterKeywordUpdate() {
      // Mask 15 sets all four bits, so every field is null.
      this(null, null, null, 15);
   }

   @Override
   public final String toString() {
      String id = this.id;
      String keyword = this.keyword;
      Boolean wholeWord = this.wholeWord;
      Boolean destroy = this.destroy;
      StringBuilder builder = StringUtils.newBuilder("FilterKeywordUpdate(id=", id, ", keyword=", keyword, ", wholeWord=");
      builder.append(wholeWord);
      builder.append(", destroy=");
      builder.append(destroy);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Null fields hash as 0; the four hashes are folded with multiplier 31 in field order,
      // matching equals.
      String text = this.id;
      int destroyHash = 0;
      int idHash;
      if (text == null) {
         idHash = 0;
      } else {
         idHash = text.hashCode();
      }

      text = this.keyword;
      int keywordHash;
      if (text == null) {
         keywordHash = 0;
      } else {
         keywordHash = text.hashCode();
      }

      Boolean flag = this.wholeWord;
      int wholeWordHash;
      if (flag == null) {
         wholeWordHash = 0;
      } else {
         wholeWordHash = flag.hashCode();
      }

      flag = this.destroy;
      if (flag != null) {
         destroyHash = flag.hashCode();
      }

      return ((idHash * 31 + keywordHash) * 31 + wholeWordHash) * 31 + destroyHash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FilterKeywordUpdate)) {
         return false;
      } else {
         FilterKeywordUpdate update = (FilterKeywordUpdate) other;
         // Each field is compared null-safely, so two nulls count as equal.
         if (!DrawerUtils.equalsNullSafe(this.id, update.id)) {
            return false;
         } else if (!DrawerUtils.equalsNullSafe(this.keyword, update.keyword)) {
            return false;
         } else if (!DrawerUtils.equalsNullSafe(this.wholeWord, update.wholeWord)) {
            return false;
         } else {
            return DrawerUtils.equalsNullSafe(this.destroy, update.destroy);
         }
      }
   }
}
