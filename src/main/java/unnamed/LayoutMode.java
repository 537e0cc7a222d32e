/*
 * Lists three layout modes, SCREEN, BESIDE_LIST and OVER_LIST, in that ordinal order.
 */
package unnamed;

public enum LayoutMode {
  SCREEN,
  BESIDE_LIST,
  OVER_LIST
}
