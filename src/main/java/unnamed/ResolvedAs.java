package unnamed;

/**
 * How a resolved report was settled: its complaint accepted or rejected.
 */
public enum ResolvedAs {
    ACCEPT,
    REJECT
}
