/*
 * Orders TextCompat items by sortKey, highest first, by comparing the second argument's key to the
 * first's through compareNullable.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return SliderTabHelpers.compareNullable(((TextCompat)second).sortKey, ((TextCompat)first).sortKey);
   }
}
