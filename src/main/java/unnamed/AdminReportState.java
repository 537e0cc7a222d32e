package unnamed;

/**
 * The state of a report in the admin console. The order is fixed: EntityConverter.pollStateName
 * maps the ordinals 0, 1 and 2 to "open", "resolved" and "closed".
 */
public enum AdminReportState {
    OPEN,
    RESOLVED,
    CLOSED
}
