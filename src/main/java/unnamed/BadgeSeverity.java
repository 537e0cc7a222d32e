package unnamed;

/**
 * The colour of a status badge in the admin screens. ReportUiHelper picks the colour by the
 * ordinal: bad, warning and good colours, then the primary text colour.
 */
public enum BadgeSeverity {
    BAD,
    WARNING,
    GOOD,
    NEUTRAL
}
