/*
 * Maps a one-byte kind to a set of characters: getChars switches on kind and builds a new set on
 * every call, with no caching. The static block creates shared instances for kinds 0 to 4, while
 * kinds 5 to 8 and any other value are reached only through the public constructor. Kinds 5, 7 and
 * 8 yield the same characters as kinds 1, 2 and 0, but as unmodifiable sets built through a
 * HashSet.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.CharRange;

public final class SpecialCharacters {
    public static final SpecialCharacters AMPERSAND;
    public static final SpecialCharacters LESS_THAN;
    public static final SpecialCharacters BACKTICK;
    public static final SpecialCharacters ASCII_LETTERS;
    public static final SpecialCharacters HW;
    /**
     * Selects the branch in getChars; bytes 0 to 8 each have their own case, and every other byte,
     * negatives included, falls to the default.
     */
    public final byte kind;

    static {
        // Kinds 0 to 4 are created once here and shared through the named constants, which are the
        // only instances this class makes itself.
        final SpecialCharacters charSet = new SpecialCharacters((byte) 0);
        AMPERSAND = charSet;
        LESS_THAN = new SpecialCharacters((byte) 1);

        final SpecialCharacters charSet2 = new SpecialCharacters((byte) 2);
        BACKTICK = charSet2;

        final SpecialCharacters charSet3 = new SpecialCharacters((byte) 3);
        ASCII_LETTERS = charSet3;

        final SpecialCharacters charSet4 = new SpecialCharacters((byte) 4);
        HW = charSet4;
    }

    public SpecialCharacters(final byte kind) {
        this.kind = kind;
    }

    /**
     * Returns a raw Set whose elements are Character values, built anew on each call, so two calls
     * never return the same instance.
     */
    public final Set getChars() {
        switch (this.kind) {
            case 0:
                return SetsKt.setOf('&');
            case 1:
                return SetsKt.setOf('<');
            case 2:
                return SetsKt.setOf('`');
            case 3:
                // Joins the lowercase range a to z with the uppercase range A to Z: 26 plus 26
                // gives 52 characters, with no accented or other non-ASCII letters.
                return SetsKt.plus(CollectionsKt.toSet(new CharRange('a', 'z')), CollectionsKt.toSet(new CharRange('A', 'Z')));
            case 4:
                // Apart from kind 3, the only kind that yields more than one character.
                return ArraysKt.toSet(new Character[]{'h', 'w'});
            case 5:
                final Object[] elements = {'<'};
                // Capacity 1 fits the single element, and the set is wrapped read-only before it
                // is returned, so callers cannot add to it.
                final HashSet<Object> set = new HashSet<>(1);
                final Object element = elements[0];
                Objects.requireNonNull(element);
                if (set.add(element)) {
                    return Collections.unmodifiableSet(set);
                }
                CollectionFactory.throwIllegalArgumentWithValue(element, "duplicate element: ");
                return null;
            case 6:
                final Object[] elements2 = {'\\'};
                final HashSet<Object> set2 = new HashSet<>(1);
                final Object element2 = elements2[0];
                Objects.requireNonNull(element2);
                if (set2.add(element2)) {
                    return Collections.unmodifiableSet(set2);
                }
                CollectionFactory.throwIllegalArgumentWithValue(element2, "duplicate element: ");
                return null;
            case 7:
                final Object[] elements3 = {'`'};
                final HashSet<Object> set3 = new HashSet<>(1);
                final Object element3 = elements3[0];
                Objects.requireNonNull(element3);
                if (set3.add(element3)) {
                    return Collections.unmodifiableSet(set3);
                }
                CollectionFactory.throwIllegalArgumentWithValue(element3, "duplicate element: ");
                return null;
            case 8:
                final Object[] elements4 = {'&'};
                final HashSet<Object> set4 = new HashSet<>(1);
                final Object element4 = elements4[0];
                Objects.requireNonNull(element4);
                if (set4.add(element4)) {
                    return Collections.unmodifiableSet(set4);
                }
                CollectionFactory.throwIllegalArgumentWithValue(element4, "duplicate element: ");
                return null;
            // Any kind outside 0 to 8 lands here; for example, a constructor call with (byte) 9 or
            // (byte) -1 yields the set holding '<', the same as kinds 1 and 5.
            default:
                final Object[] elements5 = {'<'};
                final HashSet<Object> set5 = new HashSet<>(1);
                final Object element5 = elements5[0];
                Objects.requireNonNull(element5);
                if (set5.add(element5)) {
                    return Collections.unmodifiableSet(set5);
                }
                CollectionFactory.throwIllegalArgumentWithValue(element5, "duplicate element: ");
                return null;
        }
    }
}
