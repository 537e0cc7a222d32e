/*
 * Names three kinds of placeholder transition: item to placeholder, placeholder to item, and a
 * placeholder changing position.
 */
package unnamed;

public enum PlaceholderTransitionMode {
    ITEM_TO_PLACEHOLDER,
    PLACEHOLDER_TO_ITEM,
    PLACEHOLDER_POSITION_CHANGE
}
