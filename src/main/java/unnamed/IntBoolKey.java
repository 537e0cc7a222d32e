/*
 * Immutable pair of an int and a boolean with value equality, suited as a hash key. The hash is 31
 * × value, plus 1 when flag is set; for example (2, true) hashes to 63.
 */
package unnamed;

public final class IntBoolKey {
    public final int value;
    public final boolean flag;

    public IntBoolKey(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IntBoolKey intBoolKey = (IntBoolKey) o;
        return value == intBoolKey.value && flag == intBoolKey.flag;
    }

    @Override
    public int hashCode() {
        int result = value;
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }
}
