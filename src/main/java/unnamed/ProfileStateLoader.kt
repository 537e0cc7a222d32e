/*
 * Loads the admin view of one remote domain and publishes it as a single ProfileUiState. It reads
 * the view model's handle and status, and gets domain details, block and allow lists through
 * DomainDetailsLoader. It then gathers permission-gated flags and an optional reports link. Errors
 * that stop the load go into uiState through a compareAndSet loop, so concurrent changes are not
 * lost. A full load replaces uiState outright.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.coroutineScope

internal class ProfileStateLoader(private val listViewModel: ListViewModel) {

    suspend fun run() {
        val vm = listViewModel
        val readOnly = vm.readOnlyState
        val uiState = vm.uiState
        val normalized = vm.normalizedHandle
        // A null status ends the run without touching uiState.
        val status = vm.loadStatus() ?: return

        val account = status.api.account()
        // No account or an empty handle marks the screen with UnavailableError and stops here.
        if (account == null || normalized.isEmpty()) {
            // Retries until the copy is written against the same value it was built from, so a
            // concurrent writer is never overwritten.
            do {
                val current = uiState.value
            } while (!uiState.compareAndSet(current, ProfileUiState.copyWith(current as ProfileUiState, false, false, UnavailableError, null, null, null, 16376)))
            return
        }

        val result = coroutineScope(DomainDetailsLoader(account, vm, null)) as LoadedState
        val err = result.details

        // Absent details, and details that failed with UnavailableError or IgnoredError, fall back
        // to an InstanceDetails holding only the handle. Any other error is shown and ends the
        // run.
        val instanceDetails: InstanceDetails = when (err) {
            null -> InstanceDetails(null, vm.normalizedHandle, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16777213)
            is SuccessResult -> err.value as InstanceDetails
            else -> {
                val handleErrorValue = err.errorOrNull()
                if (handleErrorValue == UnavailableError || handleErrorValue == IgnoredError) {
                    InstanceDetails(null, vm.normalizedHandle, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16777213)
                } else {
                    do {
                        val current = uiState.value
                    } while (!uiState.compareAndSet(current, ProfileUiState.copyWith(current as ProfileUiState, false, false, handleErrorValue as ApiError2, null, null, null, 16376)))
                    return
                }
            }
        }

        // With no account state, a default ResolveAccountCoroutine(6, true) is used.
        val r5 = result.accountState.valueOrNull() as ResolveAccountCoroutine?
        val kn1 = r5 ?: ResolveAccountCoroutine(6, true)

        val c2 = status.api
        val instanceState = CollectionUtils.buildState(c2, account, kn1)
        val domainBlocks = result.blocks.valueOrNull() as List<*>?
        val rules = c2.rules()
        val filters = c2.filters()
        // Stays true for absent or fallback details, even though instanceDetails is non-null at
        // this point.
        val detailsMissing = err !is SuccessResult
        val blockEntries = if (domainBlocks != null) CollectionUtils.blockEntries(normalized, domainBlocks, instanceState.key) else null
        val hasBlocks = domainBlocks != null

        // Takes the first allow entry whose domain, after DomainNames.normalize, equals
        // normalized. It stays null if there is no match or no list.
        var allowMatch: Any? = null
        val allowList = result.allows?.valueOrNull() as List<*>?
        if (allowList != null) {
            val iterator = allowList.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (DomainNames.normalize((element as DomainAllow).domain) == normalized) {
                    allowMatch = element
                    break
                }
            }
        }
        val allowEntry = allowMatch as DomainAllow?

        val permissions = vm.loadEntries(instanceDetails)

        val githubResult = permissions as List<*>
        // Needs both an active account and successfully loaded details.
        val needAppeal = account.isActive() && err is SuccessResult

        // Each flag needs both a server capability and a granted admin permission. With no rules
        // or filters it stays false.
        var canAdd = false
        if (rules != null && rules.features().contains(AdminFeature.INSTANCE_POSTS)) {
            val perms = (readOnly.n.value as AdminPermissions).granted
            canAdd = perms.contains(AdminPermission.VIEW_POSTS)
        }

        var canRemove = false
        if (filters != null && filters.isAvailable() && filters.getFilters().targets.contains(SearchField.DOMAIN)) {
            val perms2 = (readOnly.n.value as AdminPermissions).granted
            canRemove = perms2.contains(AdminPermission.VIEW_USERS)
        }

        // The link needs reports support, the MANAGE_REPORTS permission and a matching server
        // kind. The handle is URI-encoded into the query.
        var reportLink: String? = null
        val reportsEntry = status.api.reports()
        if (reportsEntry != null) {
            val perms3 = (readOnly.n.value as AdminPermissions).granted
            if (perms3.contains(AdminPermission.MANAGE_REPORTS)) {
                val host = status.instance.host
                val detectionResult = status.detection
                val fork = detectionResult.kind()
                // Only the server kind mapped to the first branch gets an admin reports link.
                if (fork != null && ServerKindMappings.`$SwitchMap$unnamed$ServerKind`[fork.ordinal] == 1) {
                    reportLink = "https://" + host + "/admin/reports?by_target_domain=" + Uri.encode(normalized)
                }
            }
        }

        val state = ProfileUiState(
            false,
            instanceState,
            instanceDetails,
            detailsMissing,
            blockEntries,
            hasBlocks,
            allowEntry,
            githubResult,
            needAppeal,
            canAdd,
            canRemove,
            reportLink,
            6
        )
        // A plain write replaces the whole state, unlike the compareAndSet loops on the error
        // paths.
        uiState.value = state
    }
}
