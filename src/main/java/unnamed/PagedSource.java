/*
 * Contract for a keyed, timestamped page of items with its count, offset, paging info and next
 * link.
 */
package unnamed;

import java.util.List;

public interface PagedSource {
    long getTimestamp();

    int getCount();

    Long getOffset();

    PagedSource copyWith(int index, String value);

    PageInfo getPaging();

    void clearCache();

    String getKey();

    List getItems();

    String getNextLink();

    PagedSource withOffset(Long offset);
}
