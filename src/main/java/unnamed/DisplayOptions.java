package unnamed;

/** How an account's lists screen shows its rows, passed through to its state (FilterOutcome). */
public final class DisplayOptions {
}
