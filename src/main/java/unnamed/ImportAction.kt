package unnamed

import kotlin.coroutines.Continuation

/**
 * Imports the new domains ([items]) as restrictions or allows ([kind]) through the federation area,
 * one by one, then keeps the outcome (the domains imported, those that failed and the last failure)
 * in the view model's state and loads the kind's list again.
 */
class ImportAction(
    private val kind: SyncMode2,
    private val viewModel: FilterViewModel,
    private val items: List<ImportItem>,
    private val info: DomainInfo,
    completion: Continuation<Any?>?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val imported = LinkedHashSet<String>()
        val failed = ArrayList<String>()
        var reason: String? = null
        val outcome = viewModel.fetchAccountState { ready ->
            val area = ready.backend.getFederation()!!
            for (item in items) {
                val result = outcomeOf {
                    if (kind == SyncMode2.ALLOW) {
                        area.createAllow(DomainAllow(null, item.text, item.detail.publicComment, item.detail.privateComment, null))
                    } else {
                        val block = item.block!!
                        area.createBlock(CertificateEntry(null, block.domain, block.severity!!,
                            RestrictionOption.entries.filter { option -> block.restrictions.any { it.name == option.name } }.toSet(),
                            block.publicComment, block.privateComment, block.obfuscate, null))
                    }
                }
                val error = result.errorOrNull()
                if (error == null) imported.add(item.text) else {
                    failed.add(item.text)
                    reason = error.toString()
                }
            }
            Outcome.Success(Unit)
        }
        val error = outcome.errorOrNull()
        if (error != null) viewModel.sendEvent(error)
        while (true) {
            val value = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(value,
                    DomainImportState.copy(value, false, null, null, null, null, null, false, ImportOutcome(reason, failed, imported), 127))) break
        }
        return viewModel.applyKind(kind)
    }
}
