/*
 * Immutable pair of an admin task and its parameter set, with value-based equals and hashCode.
 */
package unnamed;

import java.util.Set;

public final class MaintenanceItem {
   public final AdminTask task;
   public final Set parameters;

   /**
    * Both arguments must be non-null, since getClass throws NullPointerException on null.
    */
   public MaintenanceItem(AdminTask task, Set parameters) {
      task.getClass();
      parameters.getClass();
      this.task = task;
      this.parameters = parameters;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MaintenanceItem)) {
         return false;
      } else {
         MaintenanceItem item = (MaintenanceItem) other;
         // task compares by identity, parameters by content.
         if (this.task != item.task) {
            return false;
         } else if (!DrawerUtils.equalsNullSafe(this.parameters, item.parameters)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the two hashes as task * 31 + parameters, over the same fields that equals
      // checks.
      return this.task.hashCode() * 31 + this.parameters.hashCode();
   }

   @Override
   public final String toString() {
      return "MaintenanceItem(task=" + this.task + ", parameters=" + this.parameters + ")";
   }
}
