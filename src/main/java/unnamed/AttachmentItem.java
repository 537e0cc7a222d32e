/*
 * Holds an attachment with its key, url and sensitive flag. It offers two kinds of comparison: the
 * Comparable11 pair isEqualTo and hashValue, and the usual equals and hashCode, where equals
 * delegates to isEqualTo.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

import java.util.Objects;

public final class AttachmentItem extends Comparable11 {
   public final String key;
   public final String url;
   public final Attachment attachment;
   public final boolean sensitive;

   public AttachmentItem(String key, String url, Attachment attachment, boolean sensitive) {
      super();
      // A null key or url throws here; attachment may be null, since isEqualTo compares it through
      // jl3.c rather than calling a method on it.
      key.getClass();
      url.getClass();
      this.key = key;
      this.url = url;
      this.attachment = attachment;
      this.sensitive = sensitive;
   }

   @Override
   public final boolean isEqualTo(Comparable11 other) {
      boolean result;
      if (other instanceof AttachmentItem
         && jl3.c(((AttachmentItem)other).key, this.key)
         && jl3.c(((AttachmentItem)other).url, this.url)
         && jl3.c(((AttachmentItem)other).attachment, this.attachment)
         && ((AttachmentItem)other).sensitive == this.sensitive) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashValue() {
      // Uses only the key, so items that share a key but differ in url, attachment or flag still
      // get the same hashValue.
      return this.key.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         // Requires the exact AttachmentItem class before delegating to isEqualTo; null gives a
         // null class and so false.
         if (!AttachmentItem.class.equals(otherClass)) {
            result = false;
         } else {
            other.getClass();
            result = this.isEqualTo((AttachmentItem)other);
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes all four fields that isEqualTo compares, so objects that are equal also get equal
      // hash codes.
      return Objects.hash(this.key, this.url, this.attachment, this.sensitive);
   }
}
