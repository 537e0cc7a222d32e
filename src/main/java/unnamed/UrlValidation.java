/*
 * Outcomes of a URL check: empty input, an invalid form, or a scheme other than HTTPS.
 */
package unnamed;

public enum UrlValidation {
    EMPTY, INVALID, NOT_HTTPS
}
