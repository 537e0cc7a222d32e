/*
 * Enumerates the fields of a compose form, in declaration order.
 */
package unnamed;

public enum ComposeField {
    TITLE,
    SCHEDULE,
    ALL_DAY,
    ACTIVE,
    IMAGE,
    DISPLAY,
    ICON,
    CONFIRMATION,
    FOR_EXISTING_USERS,
    SILENT,
    READ_COUNT;
}
