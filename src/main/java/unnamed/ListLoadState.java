package unnamed;

/** A list's load state (LoadFailure: failed, with its reason and the time the list was last loaded). */
public interface ListLoadState {
}
