/*
 * Lists four link kinds: HTTP URLs, HTTPS URLs, tags and mentions.
 */
package unnamed;

public enum LinkType {
    HTTP_URL,
    HTTPS_URL,
    TAG,
    MENTION,
    ;
}
