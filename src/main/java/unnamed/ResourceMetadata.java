/*
 * Immutable value recording when a resource was last checked, plus its etag, last-modified and
 * sha256 strings, with field-by-field equality and hashing in which any string may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceMetadata {
   public final long checkedAt;
   public final String etag;
   public final String lastModified;
   public final String sha256;

   public ResourceMetadata(long checkedAt, String etag, String lastModified, String sha256) {
      this.checkedAt = checkedAt;
      this.etag = etag;
      this.lastModified = lastModified;
      this.sha256 = sha256;
   }

   /**
    * checkedAt is compared by value first; the three strings then use Intrinsics.areEqual, so two
    * nulls count as equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResourceMetadata)) {
         return false;
      } else {
         ResourceMetadata metadata = (ResourceMetadata)other;
         if (this.checkedAt != metadata.checkedAt) {
            return false;
         } else if (!Intrinsics.areEqual(this.etag, metadata.etag)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastModified, metadata.lastModified)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sha256, metadata.sha256);
         }
      }
   }

   /**
    * Folds the four field hashes with multiplier 31, with null strings giving 0. For checkedAt 1
    * and all strings null, the result is ((1*31+0)*31+0)*31+0 = 29791.
    */
   @Override
   public int hashCode() {
      int checkedAtHash = Long.hashCode(this.checkedAt);
      String value = this.etag;
      // Starts at 0, so a null sha256 needs no else branch.
      int sha256Hash = 0;
      int etagHash;
      if (value == null) {
         etagHash = 0;
      } else {
         etagHash = value.hashCode();
      }

      value = this.lastModified;
      int lastModifiedHash;
      if (value == null) {
         lastModifiedHash = 0;
      } else {
         lastModifiedHash = value.hashCode();
      }

      value = this.sha256;
      if (value != null) {
         sha256Hash = value.hashCode();
      }

      return ((checkedAtHash * 31 + etagHash) * 31 + lastModifiedHash) * 31 + sha256Hash;
   }

   /**
    * The printed label is Metadata(, not the class name, followed by each field in declaration
    * order.
    */
   @Override
   public String toString() {
      long checkedAt = this.checkedAt;
      String etag = this.etag;
      String lastModified = this.lastModified;
      String sha256 = this.sha256;
      StringBuilder builder = StringBuilders.withLong(checkedAt, "Metadata(checkedAt=", ", etag=", etag);
      StringUtils.appendAll(builder, ", lastModified=", lastModified, ", sha256=", sha256);
      builder.append(")");
      return builder.toString();
   }
}
