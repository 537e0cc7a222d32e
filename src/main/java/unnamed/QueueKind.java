package unnamed;

/**
 * The fields of a maintenance task's form (AdminMaintenanceActivity.updateVisibility shows those
 * its task reads), in the order of the form and its saved draft: days, domain, e-mail address,
 * message, URLs, and the queue chosen from the dropdown.
 */
public enum QueueKind {
    DAYS,
    DOMAIN,
    EMAIL,
    MESSAGE,
    URLS,
    QUEUE;
}
