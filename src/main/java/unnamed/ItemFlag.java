/*
 * Ten named flags for an item, with no behaviour attached.
 */
package unnamed;

public enum ItemFlag {
    REMOTE,
    COPY,
    DISABLE,
    ALIASES,
    REPLACE_IMAGE,
    RENAME,
    LICENSE,
    SENSITIVE,
    LOCAL_ONLY,
    CATEGORY_REQUIRED
}
