package unnamed;

/** The second part of a StateSnapshot (may be null); snapshots compare it by identity. */
public final class Sorting {
}
