/*
 * Marks an invalid load outcome, with a fixed text form.
 */
package unnamed;

public final class InvalidLoadResult extends LoadResult {
    @Override
    public final String toString() {
        return "LoadResult.Invalid";
    }
}
