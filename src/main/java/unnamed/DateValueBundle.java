/*
 * Immutable date and format pair that writes itself into a Bundle under "value" and "format" and
 * has value-based equality and hashing.
 */
package unnamed;

import android.os.Bundle;

import java.time.LocalDate;
import java.util.Objects;

public final class DateValueBundle extends BundleRestorer {
  public final LocalDate date;
  public final int format;

  public DateValueBundle(LocalDate date, int format) {
    this.date = (LocalDate) date;
    // Only formats 0, 1 and 2 are accepted; any other value fails the argument check.
    CoreUtils.checkArgument(format >= 0 && format <= 2, "Invalid format: %s", format);
    this.format = format;
  }

  @Override
  public final void restoreState(Bundle result) {
    // The date is stored as a day count from 1970-01-01, so 1970-01-02 is written as 1.
    result.putLong("value", this.date.toEpochDay());
    result.putInt("format", this.format);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(DateValueBundle.class.getSimpleName());
    sb.append("{mValue=");
    sb.append(this.date);
    sb.append(", mFormat=");
    return StringUtils.appendValue(sb, this.format, "}");
  }

  @Override
  public final int hashCode() {
    return Objects.hash(this.date, this.format);
  }

  @Override
  public final boolean equals(Object obj) {
    // The type check comes before the identity check, so null returns false without being
    // dereferenced.
    if (!(obj instanceof DateValueBundle)) {
      return false;
    }
    DateValueBundle preference = (DateValueBundle) obj;
    if (this == preference) {
      return true;
    }
    return Objects.equals(this.date, preference.date) && this.format == preference.format;
  }
}
