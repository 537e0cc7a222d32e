/*
 * Three compose modes, POST, QUOTE and LIST, with ordinals 0 to 2.
 */
package unnamed;

public enum ComposeMode {
	POST,
	QUOTE,
	LIST
}
