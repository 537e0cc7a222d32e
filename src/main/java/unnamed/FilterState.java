package unnamed;

/**
 * The stored content a conversation's rows were read from, which the screen's banner and empty
 * state look at. The conversation is read from the server only (its cached paging source,
 * QueryStateHolder, is left out), so no rows carry one.
 */
public final class FilterState {
}
