/*
 * Three named constants, with no fields or behaviour of their own.
 */
package unnamed;

public enum ConfigSourceState {
	CONFIGURED_IN_FILES,
	NOT_IN_DATABASE,
	ADMINS_ONLY;
}
