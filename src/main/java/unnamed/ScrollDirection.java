/*
 * Three scroll direction values, UP, DOWN and SAME, with no behaviour attached.
 */
package unnamed;

public enum ScrollDirection {
   UP,
   DOWN,
   SAME
}
