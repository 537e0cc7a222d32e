/*
 * A mutable serializable boolean holder whose toString prints true or false.
 */
package unnamed;

import java.io.Serializable;

public final class BooleanWrapper implements Serializable {
   public boolean value;

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
