/*
 * A value key for a math formula and whether it is shown as a block, with equality, hashing and a
 * text form over both fields.
 */
package unnamed;

public final class MathKey implements MathSpec {
    public final boolean block;
    public final String formula;

    public MathKey(final String formula, final boolean block) {
        // This rejects a null formula with a NullPointerException, which lets hashCode call
        // formula.hashCode without a check.
        formula.getClass();
        this.formula = formula;
        this.block = block;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MathKey)) {
            return false;
        }
        final var that = (MathKey) other;
        if (!DrawerUtils.equalsNullSafe(this.formula, that.formula)) {
            return false;
        }
        if (this.block != that.block) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, formula "x" (hash 120) with block true gives 120*31 + 1231 = 4951, so equal
        // keys always hash alike.
        return (this.formula.hashCode() * 31) +
                Boolean.hashCode(this.block);
    }

    @Override
    public final String toString() {
        return ("Math(formula=" + this.formula) +
                ", block=" + this.block + ")";
    }
}
