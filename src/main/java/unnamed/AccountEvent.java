package unnamed;

/** A change to an account in an account list (unmuted, unblocked, failed) that the list shows with an undo. */
public interface AccountEvent {
}
