package unnamed

/** Whether the active account's server offers a feature (ReportStatusesFragment's display options). */
object CapabilityChecks {
    @JvmStatic
    fun hasCapability(flags: FeatureFlags, capability: Capability): Boolean = flags.supports(capability)
}
