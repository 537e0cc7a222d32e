package unnamed;

/**
 * Declares no members of its own. The type argument fixes the data it holds.
 */
public final class ServerMaintenanceState extends z88<ServerMaintenanceData> {
}
