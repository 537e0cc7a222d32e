package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class DomainBlock {
   private String id;
   private String domain;
   /**
    * The annotation maps the snake_case JSON key created_at to this field.
    */
   @SerializedName("created_at")
   private Date createdAt;
   private String severity;
   /**
    * The three flags are boxed Boolean, so a key missing from the JSON leaves them null rather
    * than false.
    */
   @SerializedName("reject_media")
   private Boolean rejectMedia;
   @SerializedName("reject_reports")
   private Boolean rejectReports;
   @SerializedName("private_comment")
   private String privateComment;
   @SerializedName("public_comment")
   private String publicComment;
   private Boolean obfuscate;

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final String getId() {
      return this.id;
   }

   public final Boolean getObfuscate() {
      return this.obfuscate;
   }

   public final String getPrivateComment() {
      return this.privateComment;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DomainBlock)) {
         return false;
      } else {
         DomainBlock block = (DomainBlock)other;
         // Fields are checked one by one in declaration order, stopping at the first pair that
         // differs; each pair is passed to Objects2.equalsNullSafe.
         if (!Objects2.equalsNullSafe(this.id, block.id)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.domain, block.domain)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.createdAt, block.createdAt)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.severity, block.severity)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.rejectMedia, block.rejectMedia)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.rejectReports, block.rejectReports)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.privateComment, block.privateComment)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.publicComment, block.publicComment)) {
            return false;
         } else {
            return Objects2.equalsNullSafe(this.obfuscate, block.obfuscate);
         }
      }
   }

   public final String getPublicComment() {
      return this.publicComment;
   }

   public final Boolean getRejectMedia() {
      return this.rejectMedia;
   }

   public final Boolean getRejectReports() {
      return this.rejectReports;
   }

   public int hashCode() {
      // id contributes its hash with no null branch, while every later field adds 0 when null.
      int idHash = this.id.hashCode();
      // After Strings.hashCombine folds in domain and createdAt's hash is added, each step
      // multiplies the running value by 31 and adds the next field's hash, or 0 when null; so a
      // block whose fields after domain are all null ends as that combined value multiplied by 31
      // six times.
      return (
               (
                        (
                                 (
                                             (
                                                      (
                                                               Strings.hashCombine(idHash * 31, 31, this.domain)
                                                                  + (this.createdAt == null ? 0 : this.createdAt.hashCode())
                                                      )
                                                      * 31
                                                   + (this.severity == null ? 0 : this.severity.hashCode())
                                             )
                                             * 31
                                          + (this.rejectMedia == null ? 0 : this.rejectMedia.hashCode())
                                 )
                                 * 31
                              + (this.rejectReports == null ? 0 : this.rejectReports.hashCode())
                        )
                        * 31
                     + (this.privateComment == null ? 0 : this.privateComment.hashCode())
               )
               * 31
            + (this.publicComment == null ? 0 : this.publicComment.hashCode())
         )
         * 31
         + (this.obfuscate == null ? 0 : this.obfuscate.hashCode());
   }

   public final String getSeverity() {
      return this.severity;
   }

   public String toString() {
      String id = this.id;
      String domain = this.domain;
      Date createdAt = this.createdAt;
      String severity = this.severity;
      Boolean rejectMedia = this.rejectMedia;
      Boolean rejectReports = this.rejectReports;
      String privateComment = this.privateComment;
      String publicComment = this.publicComment;
      Boolean obfuscate = this.obfuscate;
      StringBuilder builder = Strings.startFields("MastodonDomainBlock(id=", id, ", domain=", domain, ", createdAt=");
      builder.append(createdAt);
      builder.append(", severity=");
      builder.append(severity);
      builder.append(", rejectMedia=");
      ViewHelpers.appendBoxedBooleans(builder, rejectMedia, ", rejectReports=", rejectReports, ", privateComment=");
      Strings.appendFields(builder, privateComment, ", publicComment=", publicComment, ", obfuscate=");
      builder.append(obfuscate);
      builder.append(")");
      return builder.toString();
   }
}
