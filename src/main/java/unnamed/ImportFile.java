/*
 * Immutable value describing one imported file: its name, its listed entries and an optional
 * problem kind. The constructor's mask swaps in defaults, and equals, hashCode and toString all
 * cover the three fields.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;

public final class ImportFile {
   public final List listed;
   public final String name;
   public final LoadErrorKind problem;

   /**
    * Mask bit 2 replaces listed with EmptyList.INSTANCE, and mask bit 4 forces problem to null.
    * Either way, the passed value is ignored.
    */
   public ImportFile(String name, List listed, LoadErrorKind problem, int mask) {
      if ((mask & 2) != 0) {
         listed = EmptyList.INSTANCE;
      }

      if ((mask & 4) != 0) {
         problem = null;
      }

      this.name = name;
      this.listed = listed;
      this.problem = problem;
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         boolean same;
         if (o instanceof ImportFile) {
            ImportFile other = (ImportFile)o;
            // name may be null and is compared null-safely, listed must be non-null because its
            // equals is called, and problem is compared by reference.
            if (DrawerUtils.equalsNullSafe(this.name, other.name) && this.listed.equals(other.listed) && this.problem == other.problem) {
               same = true;
            } else {
               same = false;
            }

            if (same) {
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
      String name = this.name;
      // The name's hash times 31 (0 for a null name) is combined with listed through
      // HashCodes.combine, and the problem's hash, or 0 when null, is added last.
      int result = HashCodes.combine((name == null ? 0 : name.hashCode()) * 31, 31, this.listed);
      LoadErrorKind problem = this.problem;
      return result + (problem != null ? problem.hashCode() : 0);
   }

   @Override
   public final String toString() {
      String name = this.name;
      List listed = this.listed;
      LoadErrorKind problem = this.problem;
      return "ImportFile(name=" + name + ", listed=" + listed + ", problem=" + problem + ")";
   }
}
