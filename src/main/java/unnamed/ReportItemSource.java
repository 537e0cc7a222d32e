/*
 * Read access to a sequence of items by index, with size giving the count.
 */
package unnamed;

public interface ReportItemSource {
    int size();

    Object getItem(int index);
}
