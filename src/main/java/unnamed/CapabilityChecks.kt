package unnamed

/** Whether the active account's server offers a feature (ReportStatusesFragment's display options). */
object CapabilityChecks {
    @JvmStatic
    fun hasCapability(repository: ServerInfoRepository, capability: Capability): Boolean = AdapterConfig.isEnabled(repository, capability)
}
