package unnamed

/** A dashboard row showing the server's resources (CPU, memory, disk, versions). */
data class HealthItem(@JvmField val health: ServerHealth) : Defaults
