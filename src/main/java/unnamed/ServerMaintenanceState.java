/*
 * Gson TypeToken subclass that keeps ServerMaintenanceData readable at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ServerMaintenanceState extends TypeToken<ServerMaintenanceData> {
}
