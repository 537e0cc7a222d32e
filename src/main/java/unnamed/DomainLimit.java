/*
 * An immutable record of one domain limit, read from JSON by Gson. The serialized names map
 * snake_case keys to fields, and created_at is parsed by CustomDateTypeAdapter. equals and
 * hashCode both cover all ten fields in constructor order, so two limits are equal only when every
 * field matches. toString lists the fields in the same order.
 */
package unnamed;

import com.fenbevex.tusky.json.CustomDateTypeAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class DomainLimit {
   @SerializedName("accounts_policy")
   private final String accountsPolicy;
   @SerializedName("content_warning")
   private final String contentWarning;
   /**
    * The adapter, not Gson's own date handling, decides how the created_at text becomes a Date.
    */
   @JsonAdapter(CustomDateTypeAdapter.class)
   @SerializedName("created_at")
   private final Date createdAt;
   /**
    * domain and id carry no SerializedName, so Gson matches them by their field names.
    */
   private final String domain;
   @SerializedName("follows_policy")
   private final String followsPolicy;
   private final String id;
   @SerializedName("media_policy")
   private final String mediaPolicy;
   @SerializedName("private_comment")
   private final String privateComment;
   @SerializedName("public_comment")
   private final String publicComment;
   @SerializedName("statuses_policy")
   private final String statusesPolicy;

   /**
    * No argument is checked, so any field may be null.
    */
   public DomainLimit(String id, String domain, String mediaPolicy, String followsPolicy, String statusesPolicy, String accountsPolicy, String contentWarning, String publicComment, String privateComment, Date createdAt) {
      this.id = id;
      this.domain = domain;
      this.mediaPolicy = mediaPolicy;
      this.followsPolicy = followsPolicy;
      this.statusesPolicy = statusesPolicy;
      this.accountsPolicy = accountsPolicy;
      this.contentWarning = contentWarning;
      this.publicComment = publicComment;
      this.privateComment = privateComment;
      this.createdAt = createdAt;
   }

   /**
    * Gives Gson a no-argument constructor; fields that are missing from the JSON stay null.
    */
   public DomainLimit() {
      this(null, null, null, null, null, null, null, null, null, null);
   }

   public final String getAccountsPolicy() {
      return this.accountsPolicy;
   }

   public final String getContentWarning() {
      return this.contentWarning;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final String getFollowsPolicy() {
      return this.followsPolicy;
   }

   /**
    * Compares the fields through Objects2.equalsNullSafe in constructor order and returns false at
    * the first mismatch.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DomainLimit)) {
         return false;
      } else {
         DomainLimit that = (DomainLimit)other;
         if (!Objects2.equalsNullSafe(this.id, that.id)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.domain, that.domain)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.mediaPolicy, that.mediaPolicy)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.followsPolicy, that.followsPolicy)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.statusesPolicy, that.statusesPolicy)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.accountsPolicy, that.accountsPolicy)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.contentWarning, that.contentWarning)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.publicComment, that.publicComment)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.privateComment, that.privateComment)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.createdAt, that.createdAt)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getId() {
      return this.id;
   }

   public final String getMediaPolicy() {
      return this.mediaPolicy;
   }

   public final String getPrivateComment() {
      return this.privateComment;
   }

   /**
    * A 31-based fold over the ten fields in constructor order, with null as 0. It uses reused
    * temporaries, and int overflow wraps. All fields null gives 0.
    */
   @Override
   public final int hashCode() {
      String text = this.id;
      int createdHash = 0;
      int hashA;
      if (text == null) {
         hashA = 0;
      } else {
         hashA = text.hashCode();
      }

      text = this.domain;
      int hashB;
      if (text == null) {
         hashB = 0;
      } else {
         hashB = text.hashCode();
      }

      // hashA now holds (id*31 + domain)*31, waiting to have mediaPolicy's hash added.
      hashA = (hashA * 31 + hashB) * 31;
      text = this.mediaPolicy;
      if (text == null) {
         hashB = 0;
      } else {
         hashB = text.hashCode();
      }

      text = this.followsPolicy;
      int hashC;
      if (text == null) {
         hashC = 0;
      } else {
         hashC = text.hashCode();
      }

      // hashC = ((id*31 + domain)*31 + mediaPolicy)*31 + followsPolicy.
      hashC = (hashA + hashB) * 31 + hashC;
      text = this.statusesPolicy;
      if (text == null) {
         hashB = 0;
      } else {
         hashB = text.hashCode();
      }

      // The running fold is carried on with statusesPolicy and pre-multiplied by 31 for
      // accountsPolicy.
      hashA = (hashC * 31 + hashB) * 31;
      text = this.accountsPolicy;
      if (text == null) {
         hashB = 0;
      } else {
         hashB = text.hashCode();
      }

      text = this.contentWarning;
      if (text == null) {
         hashC = 0;
      } else {
         hashC = text.hashCode();
      }

      // hashC now covers the fields from id through contentWarning, in order.
      hashC = (hashA + hashB) * 31 + hashC;
      text = this.publicComment;
      if (text == null) {
         hashA = 0;
      } else {
         hashA = text.hashCode();
      }

      text = this.privateComment;
      if (text == null) {
         hashB = 0;
      } else {
         hashB = text.hashCode();
      }

      Date created = this.createdAt;
      if (created != null) {
         createdHash = created.hashCode();
      }

      // Adds the last three fields, so the result matches the fold that equals mirrors field by
      // field.
      return ((hashC * 31 + hashA) * 31 + hashB) * 31 + createdHash;
   }

   public final String getPublicComment() {
      return this.publicComment;
   }

   public final String getStatusesPolicy() {
      return this.statusesPolicy;
   }

   @Override
   public final String toString() {
      String id = this.id;
      String domain = this.domain;
      String mediaPolicy = this.mediaPolicy;
      String followsPolicy = this.followsPolicy;
      String statusesPolicy = this.statusesPolicy;
      String accountsPolicy = this.accountsPolicy;
      String contentWarning = this.contentWarning;
      String publicComment = this.publicComment;
      String privateComment = this.privateComment;
      Date createdAt = this.createdAt;
      // Each call ends with the label whose value starts the next call, so these pieces must stay
      // in this order.
      StringBuilder builder = Strings.startFields("GtsDomainLimit(id=", id, ", domain=", domain, ", mediaPolicy=");
      Strings.appendFields(builder, mediaPolicy, ", followsPolicy=", followsPolicy, ", statusesPolicy=");
      Strings.appendFields(builder, statusesPolicy, ", accountsPolicy=", accountsPolicy, ", contentWarning=");
      Strings.appendFields(builder, contentWarning, ", publicComment=", publicComment, ", privateComment=");
      // Appended through StringBuilder.append, so a null privateComment or createdAt prints as
      // null.
      builder.append(privateComment);
      builder.append(", createdAt=");
      builder.append(createdAt);
      builder.append(")");
      return builder.toString();
   }
}
