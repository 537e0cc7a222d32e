/*
 * A Koin qualifier wrapping a string value; a null value throws from the constructor.
 */
package unnamed;

import org.koin.core.qualifier.Qualifier;

import java.util.Objects;

public final class StringHolder implements Qualifier {
   public final String value;

   public StringHolder(String value) {
      this.value = value;
      Objects.requireNonNull(value);
   }

   public final String getValue() {
      return this.value;
   }
}
