/*
 * Immutable record of a domain permission draft with eight fields. id, type and domain are
 * dereferenced directly in equals and hashCode, so they must not be null. The public and private
 * comments, subscription id and creation date are nullable and are compared null-safely. equals,
 * hashCode and toString all visit the fields in declaration order.
 */
package unnamed;

import java.util.Date;

public final class DomainPermissionDraft {
  public final String id;
  public final SubscriptionType type;
  public final String domain;
  public final String publicComment;
  public final String privateComment;
  public final boolean obfuscate;
  public final String subscriptionId;
  public final Date createdAt;

  public DomainPermissionDraft(
      String id,
      SubscriptionType type,
      String domain,
      String publicComment,
      String privateComment,
      boolean obfuscate,
      String subscriptionId,
      Date createdAt) {
    this.id = id;
    this.type = type;
    this.domain = domain;
    this.publicComment = publicComment;
    this.privateComment = privateComment;
    this.obfuscate = obfuscate;
    this.subscriptionId = subscriptionId;
    this.createdAt = createdAt;
  }

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof DomainPermissionDraft) {
        DomainPermissionDraft other = (DomainPermissionDraft) obj;
        if (this.id.equals(other.id)
            && this.type == other.type
            && this.domain.equals(other.domain)
            && Objects2.equalsNullSafe(this.publicComment, other.publicComment)
            && Objects2.equalsNullSafe(this.privateComment, other.privateComment)
            && this.obfuscate == other.obfuscate
            && Objects2.equalsNullSafe(this.subscriptionId, other.subscriptionId)
            && Objects2.equalsNullSafe(this.createdAt, other.createdAt)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Uses the usual fold with 31 as the multiplier. It starts from id hash times 31 plus type
    // hash, and each later field is added to the running value, which is then multiplied by 31.
    // Null fields add 0. With every field null or false after domain, the result is just the
    // folded id, type and domain part carried through the remaining steps.
    int hashCode = (this.type.hashCode() + (this.id.hashCode() * 31)) * 31;
    String domain = this.domain;
    int domainHash = StringConcatHelper.d(hashCode, 31, domain);
    String publicComment = this.publicComment;
    int publicCommentHash = (domainHash + (publicComment == null ? 0 : publicComment.hashCode())) * 31;
    String privateComment = this.privateComment;
    int obfuscateHash =
        HashFold.mixBoolean((publicCommentHash + (privateComment == null ? 0 : privateComment.hashCode())) * 31, 31, this.obfuscate);
    String subscriptionId = this.subscriptionId;
    int subscriptionHash = (obfuscateHash + (subscriptionId == null ? 0 : subscriptionId.hashCode())) * 31;
    Date date = this.createdAt;
    // The last field is added without another multiply, which ends the fold; nulls still count as
    // 0.
    return subscriptionHash + (date != null ? date.hashCode() : 0);
  }

  public final String toString() {
    // Produces DomainPermissionDraft(id=..., type=..., domain=..., ...) in field order, and
    // StringBuilder prints any null field as "null".
    StringBuilder builder = new StringBuilder("DomainPermissionDraft(id=");
    builder.append(this.id);
    builder.append(", type=");
    builder.append(this.type);
    builder.append(", domain=");
    StringConcatHelper.z(builder, this.domain, ", publicComment=", this.publicComment, ", privateComment=");
    builder.append(this.privateComment);
    builder.append(", obfuscate=");
    builder.append(this.obfuscate);
    builder.append(", subscriptionId=");
    builder.append(this.subscriptionId);
    builder.append(", createdAt=");
    builder.append(this.createdAt);
    builder.append(")");
    return builder.toString();
  }
}
