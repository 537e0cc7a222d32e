/*
 * Enumerates five kinds of load failure, from empty input to unreadable data.
 */
package unnamed;

public enum LoadErrorKind {
    EMPTY,
    NO_SERVERS,
    BAD_JSON,
    TOO_MANY,
    UNREADABLE;
}
