/*
 * Holds an optional metadata and software pair; only software has a getter. equals, hashCode and
 * toString treat a null field as an ordinary value. Two instances are equal when both fields match
 * null-safely, and a null field adds 0 to the hash, so an instance with both fields null hashes to
 * 0.
 */
package unnamed;

public final class NodeInfo {
   private NodeMetadata metadata;
   private NodeSoftware software;

   public final NodeSoftware getSoftware() {
      return this.software;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NodeInfo)) {
         return false;
      } else {
         NodeInfo info = (NodeInfo) other;
         if (!DrawerUtils.equalsNullSafe(this.metadata, info.metadata)) {
            return false;
         } else {
            return DrawerUtils.equalsNullSafe(this.software, info.software);
         }
      }
   }

   @Override
   public final int hashCode() {
      NodeMetadata metadata = this.metadata;
      int hash = (metadata == null ? 0 : metadata.hashCode()) * 31;
      NodeSoftware software = this.software;
      return hash + (software == null ? 0 : software.hashCode());
   }

   @Override
   public final String toString() {
      return "NodeInfo(metadata=" + this.metadata + ", software=" + this.software + ")";
   }
}
