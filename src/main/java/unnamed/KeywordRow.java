/*
 * Groups one editable keyword row: the keyword it started from, the text field and the whole-word
 * and remove checkboxes, with equality and hashing over all four.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;

public final class KeywordRow {
   /**
    * May be null: hashCode hashes it as 0 and equals compares it null-safely, while the three
    * views are dereferenced directly and must be non-null.
    */
   public final FilterKeyword old;
   public final EditText text;
   public final CheckBox wholeWord;
   public final CheckBox remove;

   public KeywordRow(FilterKeyword old, EditText text, CheckBox wholeWord, CheckBox remove) {
      this.old = old;
      this.text = text;
      this.wholeWord = wholeWord;
      this.remove = remove;
   }

   @Override
   public final String toString() {
      return "KeywordRow(old=" + this.old + ", text=" + this.text + ", wholeWord=" + this.wholeWord + ", remove=" + this.remove + ")";
   }

   @Override
   public final int hashCode() {
      FilterKeyword keyword = this.old;
      int oldHash;
      if (keyword == null) {
         oldHash = 0;
      } else {
         oldHash = keyword.hashCode();
      }

      // Android views do not override hashCode or equals, so two rows match only when they hold
      // the same view objects.
      int textHash = this.text.hashCode();
      int wholeWordHash = this.wholeWord.hashCode();
      int removeHash = this.remove.hashCode();
      return ((oldHash * 31 + textHash) * 31 + wholeWordHash) * 31 + removeHash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KeywordRow)) {
         return false;
      } else {
         KeywordRow row = (KeywordRow) other;
         if (!DrawerUtils.equalsNullSafe(this.old, row.old)) {
            return false;
         } else if (!this.text.equals(row.text)) {
            return false;
         } else if (!this.wholeWord.equals(row.wholeWord)) {
            return false;
         } else {
            return this.remove.equals(row.remove);
         }
      }
   }
}
