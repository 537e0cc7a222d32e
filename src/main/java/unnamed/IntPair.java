/*
 * Immutable pair of ints, ordered by first and then by second. equals and hashCode use both
 * fields, which matches compareTo: it returns 0 only when both fields are equal.
 */
package unnamed;

import java.util.Objects;

public final class IntPair implements Comparable {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int compareTo(Object object) {
        // The cast throws ClassCastException for anything other than an IntPair. For example,
        // (1,5) against (2,0) is negative because first decides, and (1,5) against (1,3) is
        // positive.
        IntPair intPair = (IntPair) object;
        // Integer.compare is used instead of subtraction, so extreme values cannot overflow and
        // flip the sign.
        int compare = Integer.compare(this.first, intPair.first);
        if (compare != 0) {
            return compare;
        }
        return Integer.compare(this.second, intPair.second);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        if (this.first != intPair.first || this.second != intPair.second) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.first), Integer.valueOf(this.second));
    }
}
