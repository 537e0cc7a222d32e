package unnamed

/** A role as RolePermissions resolves it: its [name] and its permission [bits] as a decimal string. */
data class RoleSource(
    val name: String?,
    val bits: String?,
)
