package unnamed;

/** The first part of a StateSnapshot (never null); snapshots compare it by identity. */
public final class FormatSpec {
}
