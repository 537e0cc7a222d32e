/*
 * Immutable value holding a long key and a text. Equality, hashing and the "Sending(...)" string
 * form are all built from both fields.
 */
package unnamed;

public final class PendingMessage {
   public final long key;
   public final String text;

   public final long getKey() {
      return this.key;
   }

   public final String getText() {
      return this.text;
   }

   public PendingMessage(long key, String text) {
      this.key = key;
      this.text = text;
   }

   @Override
   public final String toString() {
      return ViewHelpers.buildLongString(this.key, "Sending(key=", ", text=", this.text).append(")").toString();
   }

   @Override
   public final int hashCode() {
      // The key's hash is multiplied by 31 and the text's hash added; text must be non-null here
      // and in equals.
      int hash = Long.hashCode(this.key);
      return hash * 31 + this.text.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof PendingMessage) {
            PendingMessage message = (PendingMessage)other;
            if(this.key == message.key && this.text.equals(message.text)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }
}
