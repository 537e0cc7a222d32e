/*
 * Lists three kinds of list change: adding, refreshing and removing entries.
 */
package unnamed;

public enum ListChangeKind {
    ADD,
    REFRESH,
    REMOVE;

    ListChangeKind() {
    }
}
