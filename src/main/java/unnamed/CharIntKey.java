/*
 * Mutable pair of a character and an index, with equality and hash over both fields; changing a
 * field while the key sits in a hash map or set breaks its lookup.
 */
package unnamed;

import java.util.Objects;

public final class CharIntKey {

    public int index;
    public char character;

    public boolean equals(Object o) {
        if (!(o instanceof CharIntKey pair)) {
            return false;
        }
        return character == pair.character &&
                index == pair.index;
    }

    public int hashCode() {
        return Objects.hash(character, index);
    }
}
