package unnamed;

/** What the announcement editor's form lacks: a text, an end after the start, a valid image URL. */
public enum ErrorField {
    TEXT,
    ENDS_AT,
    IMAGE_URL,
}
