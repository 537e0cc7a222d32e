/*
 * Supplies a coroutine scope to callers that need one to launch work.
 */
package unnamed;

public interface ScopeProvider {
    kotlinx.coroutines.CoroutineScope provideScope();
}
