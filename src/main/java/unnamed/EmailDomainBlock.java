/*
 * Gson-mapped record of an email domain block with an id, domain, creation time, history list and
 * approval flag. Equality compares all five fields null-safely, and hashCode and toString combine
 * the same five fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public final class EmailDomainBlock {
   /**
    * Snake-case JSON keys map to the camel-case fields through SerializedName, while domain,
    * history and id use their own names as keys.
    */
   @SerializedName("allow_with_approval")
   private Boolean allowWithApproval;
   @SerializedName("created_at")
   private Date createdAt;
   private String domain;
   private List<DomainBlockHistory> history;
   private String id;

   public final Boolean getAllowWithApproval() {
      return this.allowWithApproval;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final List getHistory() {
      return this.history;
   }

   public final String getId() {
      return this.id;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof EmailDomainBlock)) {
         return false;
      } else {
         EmailDomainBlock other = (EmailDomainBlock) obj;
         // Fields are compared in the order id, domain, createdAt, history, allowWithApproval, and
         // the first mismatch returns false.
         if (!Objects2.equalsNullSafe(this.id, other.id)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.domain, other.domain)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.createdAt, other.createdAt)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.history, other.history)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.allowWithApproval, other.allowWithApproval)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The id is hashed directly, so hashing requires a non-null id. createdAt, history and
      // allowWithApproval each contribute 0 when null.
      int hash = (Strings.appendHash(this.id.hashCode() * 31, 31, this.domain) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
      List<DomainBlockHistory> history = this.history;
      // Each step multiplies the running hash by 31 before adding the next field, so swapping two
      // field values changes the result.
      return (hash + (history == null ? 0 : history.hashCode())) * 31
              + (this.allowWithApproval != null ? this.allowWithApproval.hashCode() : 0);
   }

   @Override
   public final String toString() {
      String id = this.id;
      String domain = this.domain;
      Date createdAt = this.createdAt;
      List<DomainBlockHistory> history = this.history;
      Boolean allowWithApproval = this.allowWithApproval;
      // The printed prefix differs from the class name, and it is followed by the five fields in
      // the same order that equals compares them.
      return Strings.startBuilder("MastodonEmailDomainBlock(id=", id, ", domain=", domain, ", createdAt=").append(createdAt)
              .append(", history=").append(history).append(", allowWithApproval=").append(allowWithApproval)
              .append(")").toString();
   }
}
