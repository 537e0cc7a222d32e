/*
 * Immutable record of an excluded domain: its id, the domain, an optional private comment and a
 * creation date. It compares, hashes and prints itself field by field.
 */
package unnamed;

import java.util.Date;

public final class DomainPermissionExclude {
   public final String id;
   public final String domain;
   public final String privateComment;
   public final Date createdAt;

   public DomainPermissionExclude(String id,
                                  String domain,
                                  String privateComment,
                                  Date createdAt) {
      this.id = id;
      this.domain = domain;
      this.privateComment = privateComment;
      this.createdAt = createdAt;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once. Otherwise other must match on all four fields. id and
      // domain use their own equals, so both must be non-null on this instance, while
      // privateComment and createdAt go through DrawerUtils.equalsNullSafe.
      if (this != other) {
            if (other instanceof DomainPermissionExclude) {
            DomainPermissionExclude instance = (DomainPermissionExclude) other;
            if (this.id.equals(instance.id) && this.domain.equals(instance.domain) && DrawerUtils.equalsNullSafe(this.privateComment, instance.privateComment) && DrawerUtils.equalsNullSafe(this.createdAt, instance.createdAt)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds id and domain with multiplier 31, then adds privateComment and createdAt, each
      // contributing 0 when null. Equal records therefore produce the same hash.
      return ((StringUtils.combineHash(this.id.hashCode() * 31, 31, this.domain) + (this.privateComment == null ? 0 : this.privateComment.hashCode())) * 31 + (this.createdAt == null ? 0 : this.createdAt.hashCode()));
   }

   @Override
   public final String toString() {
      return StringUtils.startBuilder("DomainPermissionExclude(id=", this.id, ", domain=", this.domain, ", privateComment=").append(this.privateComment).append(", createdAt=").append(this.createdAt).append(")").toString();
   }
}
