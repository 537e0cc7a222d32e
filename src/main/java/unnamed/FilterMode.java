package unnamed;

/** Whether FilterList.update adds the filter id or removes it. */
public enum FilterMode {
    ADD,
    DEL
}
