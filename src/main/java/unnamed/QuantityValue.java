/*
 * Value object pairing a required value string with a unit string, both normalized by TextCompat
 * on construction, with equality, hashing and a readable toString.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class QuantityValue extends BundleRestorer {
    public final String value;
    public final String unit;

    public QuantityValue(String value, String unit) {
        Objects.requireNonNull(value);
        this.value = TextCompat.normalize(value);
        this.unit = TextCompat.normalize(unit);
    }

    @Override
    public final void restoreState(Bundle state) {
        // Writes both fields into the given bundle under the keys "value" and "unit".
        state.putString("value", value);
        state.putString("unit", unit);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof QuantityValue)) {
            return false;
        }
        QuantityValue other = (QuantityValue) o;
        if (this == other) {
            return true;
        }
        // Equality and hashing use the normalized strings, so inputs that normalize alike compare
        // equal.
        return Objects.equals(value, other.value) && Objects.equals(unit, other.unit);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(value, unit);
    }

    @Override
    public final String toString() {
        StringBuilder reprBuilder = (new StringBuilder(QuantityValue.class.getSimpleName())).append("{mValue=").append(value).append(", mUnit=");
        // For value 5 and unit kg this produces QuantityValue{mValue=5, mUnit=kg}.
        return StringHelper.concatToString(reprBuilder, unit, "}");
    }
}
