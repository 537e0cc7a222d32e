/*
 * Value type for a canonical e-mail block, pairing a required id with a required hash. Equality
 * compares both fields, and the hash code mixes both.
 */
package unnamed;

public final class CanonicalEmailBlock {
    public final String blockHash;

    public CanonicalEmailBlock(String blockId, String blockHash) {
        // Each getClass call throws NullPointerException on a null argument, which keeps both
        // fields non-null for hashCode.
        blockId.getClass();
        blockHash.getClass();
        this.blockId=blockId;
        this.blockHash=blockHash;
    }
    public final String blockId;

    @Override
    public final boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            else if (!(o instanceof CanonicalEmailBlock)) {
               return false;
            } else {
               CanonicalEmailBlock other = (CanonicalEmailBlock)o;
               // The id is compared first, and the hash is checked only when the ids match.
               if (!DrawerUtils.equalsNullSafe(this.blockId, other.blockId)) {
                  return false;
               } else {
                  if (!DrawerUtils.equalsNullSafe(this.blockHash, other.blockHash)) {
                     return false;
                  }
               }
               return true;
         }
    }

    @Override
    public final int hashCode() {
            // Weighting the id by 31 makes swapped values hash differently: id "a" with hash "b"
            // differs from id "b" with hash "a".
            return this.blockHash.hashCode() + this.blockId.hashCode() * 31;
    }

    @Override
    public final String toString() {
            return "CanonicalEmailBlock(id=" + this.blockId + ", hash=" + this.blockHash + ")";
    }
}
