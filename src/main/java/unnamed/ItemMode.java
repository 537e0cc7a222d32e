package unnamed;

/**
 * A list's item mode: NONE (ListItemHandler loads more only then) and the one other mode
 * SwitchMapHolder's switch takes.
 */
public enum ItemMode {
    NONE,
    OTHER
}
