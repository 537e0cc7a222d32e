package unnamed;

import java.util.Comparator;

// Orders AdminInvite items by their id parsed as a base-10 number, highest first;
// ids that are not numbers count as 0.
public final class ParsedLongComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // o2 is parsed first and compared against o1, which reverses the order. With ids "5" and
        // "12", "12" sorts first.
        Long b = RadixParser.K(10, ((AdminInvite) o2).id);
        // Elvis: null -> 0
        Long _b = (b != null) ? b : 0L;
        String str = ((AdminInvite) o1).id;

        String a = str;

        Long idLong = RadixParser.K(10, a);
        // Elvis: null -> 0
        Long _idLong = (idLong != null) ? idLong : 0L;

        Long _b2 = _b;

        // A non-numeric id counts as 0, so "abc" sorts after "5".
        int result = _b2.compareTo(_idLong);
        return result;

    }
}
