/*
 * Where an item sits in a group: none, alone, first, middle or last.
 */
package unnamed;

public enum GroupPosition {
    NONE,
    SINGLE,
    FIRST,
    MIDDLE,
    LAST
}
