/*
 * Single-method interface that supplies a ThreadMessage through getResult().
 */
package unnamed;

public interface ValueProvider {
	ThreadMessage getResult();
}
