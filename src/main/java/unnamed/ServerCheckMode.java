/*
 * Three choices: server only, server plus checks, or checks only.
 */
package unnamed;

public enum ServerCheckMode {
    SERVER,
    SERVER_AND_CHECKS,
    CHECKS;

}
