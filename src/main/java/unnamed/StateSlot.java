package unnamed;

/** The saved state of one view position, as ViewStateCache keeps it. */
public final class StateSlot {
}
