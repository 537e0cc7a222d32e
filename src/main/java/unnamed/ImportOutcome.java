/*
 * Immutable result of an import: the set of imported items, the list of failures and an optional
 * reason. equals compares failed and reason null-safely but calls equals directly on imported, so
 * imported must be non-null. A null reason adds 0 to the hash.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class ImportOutcome {
   public final Set imported;
   public final List failed;
   public final String reason;

   /**
    * Parameters come in the order reason, failed, imported, the reverse of the field order.
    */
   public ImportOutcome(String reason, List failed, Set imported) {
      this.imported = imported;
      this.failed = failed;
      this.reason = reason;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ImportOutcome) {
            ImportOutcome outcome = (ImportOutcome) other;
            if (imported.equals(outcome.imported) && DrawerUtils.equalsNullSafe(failed, outcome.failed) && DrawerUtils.equalsNullSafe(reason, outcome.reason)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = StringFormatter.hashCombine(imported.hashCode() * 31, 31, failed);
      String reason = this.reason;
      return hash + (reason == null ? 0 : reason.hashCode());
   }

   @Override
   public final String toString() {
      return StringUtils.appendSuffix(new StringBuilder("ImportOutcome(imported=").append(imported).append(", failed=").append(failed)
              .append(", reason="), reason, ")");
   }
}
