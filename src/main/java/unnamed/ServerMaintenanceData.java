package unnamed;

/**
 * The server maintenance data that ServerMaintenanceState's type token reads; no file reads a
 * member of it.
 */
public final class ServerMaintenanceData {
}
