/*
 * Lists the four states a load can be in, from none through stopped.
 */
package unnamed;

public enum LoadState {
    NONE,
    LOADING,
    FAILED,
    STOPPED
}
