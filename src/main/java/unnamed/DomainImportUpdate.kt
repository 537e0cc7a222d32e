package unnamed

/**
 * What the domain import shows (DomainImportLambda combines it from the view model's flows): the
 * state, the kind, the chosen severity, the file's domains and the actions running.
 */
class DomainImportUpdate(
    @JvmField val state: DomainImportState,
    @JvmField val mode: SyncMode2,
    @JvmField val action: Severity?,
    @JvmField val entries: List<ImportItem>,
    @JvmField val actions: Set<Any>,
)
