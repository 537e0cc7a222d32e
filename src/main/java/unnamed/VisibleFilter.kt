/*
 * Builds the rows of a domain-import screen from three combined inputs: the import state, the sync
 * kind and the chosen default severity. It gives no rows until both the server info and the parsed
 * file are present. Each listed entry of the file gets one ItemState, decided by the first
 * matching check in a fixed order. Under RESTRICT it also gets a copy carrying the severity to
 * send, and INVALID rows get a reason.
 */
package unnamed

import kotlin.text.Regex
import kotlin.coroutines.Continuation

/**
 * The import's domains (FilterViewModel.filtersFlow) from its state, kind and chosen severity: each
 * listed domain of the file with where it stands against the server's restrictions or allows.
 */
class VisibleFilter(private val viewModel: FilterViewModel, completion: Continuation<Any?>?) :
    suspend (Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(state: Any?, kind: Any?, severity: Any?): Any? {
        state as DomainImportState
        // Without the server info or the file there is nothing to compare against, so the list is
        // empty rather than partial.
        val info = state.info ?: return emptyList<ImportItem>()
        val file = state.file ?: return emptyList<ImportItem>()
        // Only ALLOW compares against the allows; any other kind, null included, compares against
        // the restrictions.
        val existing = if (kind == SyncMode2.ALLOW) state.allows.map { (it as DomainAllow).domain }
            else state.restrictions.map { (it as CertificateEntry).domain }
        // Both sides go through DomainFormatter.key, so the existing domains and the file's
        // entries are compared in the same form.
        val keys = existing.map(DomainFormatter::key).toSet()
        // Keys met earlier in this file; add returns false for a second occurrence, so the first
        // copy keeps its state and later copies become REPEATED.
        val seen = HashSet<String>()
        val outcome = state.outcome
        return file.listed.map { entry ->
            entry as InstanceBlock
            val key = DomainFormatter.key(entry.domain)
            // The order decides: a finished import's outcome overrides every other check, and
            // INVALID comes before the duplicate check, so an invalid key never enters seen.
            val itemState = when {
                outcome != null && outcome.imported.contains(entry.domain) -> ItemState.IMPORTED
                outcome != null && outcome.failed?.contains(entry.domain) == true -> ItemState.FAILED
                !DOMAIN.matches(key) -> ItemState.INVALID
                !seen.add(key) -> ItemState.REPEATED
                key in keys -> ItemState.EXISTS
                // An entry with no severity of its own is never UNSUPPORTED; it falls through to
                // NEW.
                kind == SyncMode2.RESTRICT && entry.severity != null && entry.severity !in info.severities -> ItemState.UNSUPPORTED
                else -> ItemState.NEW
            }
            // The entry's own severity wins over the chosen one; the copy is made only under
            // RESTRICT and only when some severity is known.
            val blockSeverity = entry.severity ?: severity as Severity?
            ImportItem(entry.domain, entry, itemState,
                if (kind == SyncMode2.RESTRICT && blockSeverity != null) entry.copy(severity = blockSeverity) else null,
                if (itemState == ItemState.INVALID) ImportReason.NOT_A_DOMAIN else null)
        }
    }

    /**
     * DOMAIN needs at least two lowercase labels: "example" fails, while "example.com" and
     * "*.example.com" match.
     */
    private companion object {
        /** A host name (a wildcard first label allowed), in its ASCII form. */
        val DOMAIN = Regex("(\\*\\.)?[a-z0-9_-]+(\\.[a-z0-9_-]+)+")
    }
}
