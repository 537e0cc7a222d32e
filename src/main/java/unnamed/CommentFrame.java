/*
 * Holds one ID3 comment frame, whose frame id is "COMM": a language, a short description and the
 * comment text, compared and hashed by value over all three.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Objects;

public final class CommentFrame extends Id3Frame {
   public final String language;
   public final String description;
   public final String text;

   public CommentFrame(String language, String description, String text) {
      // The id that toString prints first comes from this frame id.
      super("COMM");
      this.language = language;
      this.description = description;
      this.text = text;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && CommentFrame.class == other.getClass()) {
         CommentFrame frame = (CommentFrame)other;
         // Language and description are compared with equals directly; only text goes through the
         // null-tolerant Objects.equals.
         return this.description.equals(frame.description)
            && this.language.equals(frame.language)
            && Objects.equals(this.text, frame.text);
      } else {
         return false;
      }
   }

   public int hashCode() {
      int textHash = 0;
      // Seeds with 527 and folds in language, then description, each with multiplier 31; text's
      // hash, or 0 when text is null, is then added.
      int combined = Strings.hashCombine(Strings.hashCombine(527, 31, this.language), 31, this.description);
      if (this.text != null) {
         textHash = this.text.hashCode();
      }

      return combined + textHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(this.id);
      builder.append(": language=");
      builder.append(this.language);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", text=");
      builder.append(this.text);
      return builder.toString();
   }
}
