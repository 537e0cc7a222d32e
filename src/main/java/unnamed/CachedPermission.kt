package unnamed

/** An account's admin count as [PermissionCache] keeps it (null when it may not count), and when it was loaded (ms). */
data class CachedPermission(val timestamp: Long, val value: AdminCount?)
