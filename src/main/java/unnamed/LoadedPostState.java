/*
 * Immutable snapshot of a loaded post, used as a DiffableItem in list diffing. equals and hashCode
 * cover all eleven fields, and copy makes a variant with new content. isSameItem uses copy to
 * compare every field but the content directly, then compares the content by its HTML rendering.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

import java.util.List;

public final class LoadedPostState extends DiffableItem {
   public final List authorEmojis;
   public final List attachments;
   /**
    * Nullable; hashCode maps null to 0.
    */
   public final Long editedAt;
   public final Spanned content;
   public final List emojis;
   public final boolean sensitive;
   /**
    * Nullable; hashCode maps null to 0.
    */
   public final String language;
   public final List mentions;
   /**
    * hashCode calls hashCode on this value directly, so it is expected to be non-null.
    */
   public final String spoilerText;
   public final boolean isReply;
   /**
    * hashCode calls hashCode on this value directly, so it is expected to be non-null.
    */
   public final String username;

   public LoadedPostState(String username, List authorEmojis, Spanned content, String spoilerText, List emojis, List mentions, String language, List attachments, boolean sensitive, boolean isReply, Long editedAt) {
      super();
      this.username = username;
      this.authorEmojis = authorEmojis;
      this.content = content;
      this.spoilerText = spoilerText;
      this.emojis = emojis;
      this.mentions = mentions;
      this.language = language;
      this.attachments = attachments;
      this.sensitive = sensitive;
      this.isReply = isReply;
      this.editedAt = editedAt;
   }

   // Copies source with the given content; the spoiler text is taken from source when bit 8 of mask is set.
   public static LoadedPostState copy(LoadedPostState source, Spanned content, String spoilerText, int mask) {
      final String username;
      final List authorEmojis;
      final List emojis;
      final List mentions;
      final String language;
      final List attachments;
      final boolean sensitive;
      final boolean isReply;
      final Long editedAt;
      username = source.username;
      authorEmojis = source.authorEmojis;
      // If bit 8 is clear the caller's spoilerText is used as given, null included; every other
      // field is always taken from source.
      if ((mask & 8) != 0) {
         spoilerText = source.spoilerText;
      }

      emojis = source.emojis;
      mentions = source.mentions;
      language = source.language;
      attachments = source.attachments;
      sensitive = source.sensitive;
      isReply = source.isReply;
      editedAt = source.editedAt;
      return new LoadedPostState(username, authorEmojis, content, spoilerText, emojis, mentions, language, attachments, sensitive, isReply, editedAt);
   }

   @Override
   public boolean isSameItem(DiffableItem other) {
      // The mask 2043 has bit 8 set, so the copy is this state with only the other's content
      // swapped in. Equality of that copy means every non-content field matches. The content is
      // then compared by its HTML form, so two Spanned values that are not equal but render the
      // same HTML still count as the same item.
      if (other instanceof LoadedPostState && copy(this, ((LoadedPostState)other).content, (String)null, 2043).equals(other)) {
         String html = Html.toHtml(this.content, 0);
         String otherHtml = Html.toHtml(((LoadedPostState)other).content, 0);
         if (html.equals(otherHtml)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LoadedPostState) {
            LoadedPostState state = (LoadedPostState)other;
            // Value equality over all eleven fields, with content compared through Spanned.equals
            // rather than the HTML comparison in isSameItem.
            if (jl3.c(this.username, state.username) && this.authorEmojis.equals(state.authorEmojis) && this.content.equals(state.content) && jl3.c(this.spoilerText, state.spoilerText) && this.emojis.equals(state.emojis) && this.mentions.equals(state.mentions) && jl3.c(this.language, state.language) && this.attachments.equals(state.attachments) && this.sensitive == state.sensitive && this.isReply == state.isReply && jl3.c(this.editedAt, state.editedAt)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      int usernameHash = this.username.hashCode();
      int authorEmojisHash = this.authorEmojis.hashCode();
      int contentHash = this.content.hashCode();
      int spoilerTextHash = this.spoilerText.hashCode();
      int emojisHash = this.emojis.hashCode();
      int mentionsHash = this.mentions.hashCode();
      String language = this.language;
      int partHash;
      if (language == null) {
         partHash = 0;
      } else {
         partHash = language.hashCode();
      }

      // This is the usual 31-multiplier chain, in which contentHash added to (username*31 +
      // authorEmojis)*31 equals the standard third step. The editedAt hash is added after the
      // final multiply.
      int result = ((((((((contentHash + (usernameHash * 31 + authorEmojisHash) * 31) * 31 + spoilerTextHash) * 31 + emojisHash) * 31 + mentionsHash) * 31 + partHash) * 31 + this.attachments.hashCode()) * 31 + Boolean.hashCode(this.sensitive)) * 31 + Boolean.hashCode(this.isReply)) * 31;
      Long editedAt = this.editedAt;
      if (editedAt != null) {
         partHash = editedAt.hashCode();
      } else {
         partHash = 0;
      }

      return result + partHash;
   }

   @Override
   public String toString() {
      // The label "Loaded" names the state, and every field is printed in
      // declaration-of-constructor order.
      return "Loaded(username=" + this.username + ", authorEmojis=" + this.authorEmojis + ", content=" + this.content + ", spoilerText=" + this.spoilerText + ", emojis=" + this.emojis + ", mentions=" + this.mentions + ", language=" + this.language + ", attachments=" + this.attachments + ", sensitive=" + this.sensitive + ", isReply=" + this.isReply + ", editedAt=" + this.editedAt + ")";
   }
}
