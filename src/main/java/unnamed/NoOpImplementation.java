package unnamed;

/**
 * Adds no members; only what ViewHelperCallback itself provides applies.
 */
public final class NoOpImplementation implements ViewHelperCallback {

    public NoOpImplementation() {
    }
}
