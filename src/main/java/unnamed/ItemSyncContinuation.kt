/*
 * Runs filter, role and draft operations through runInvoke and turns each Success or Failure into
 * UI state updates, channel sends, navigation or onError reports.
 */
package unnamed

import unnamed.Outcome.Failure
import unnamed.Outcome.Success
import java.util.ArrayList
import kotlinx.coroutines.flow.update

/**
 * RESTRICT imports through importFilters and ALLOW through loadRestrictions, and both reduce the
 * batch to an ImportSummary of message, details and imported ids. On failure the error is reported
 * and reload(mode) runs.
 */
internal suspend fun `syncImports`(mode: SyncMode2, vm: FilterViewModel, list: ArrayList<Any?>, modules: DomainInfo) {
  val summary = when (mode) {
    SyncMode2.RESTRICT -> {
      val result = vm.runInvoke { importFilters(list) }
      if (result is Success) {
        val success = result.value as ImportBatch<CertificateEntry>
        // Replace filters that were imported again, then append the imported ones.
        vm.uiState.update { s ->
          val importedIds = success.imported.map { it.id }.toSet()
          // For example, restrictions with ids 1 and 2 plus imported ids 2 and 3 give entry 1,
          // then the imported 2 and 3.
          s.copy(restrictions = s.restrictions.filterNot { (it as CertificateEntry).id in importedIds } + success.imported)
        }
      }
      if (result is Failure) {
        Failure(result.value)
      } else {
        val success = (result as Success).value as ImportBatch<CertificateEntry>
        Success(ImportSummary(success.message, success.details, success.imported.map { it.id }.toSet()))
      }
    }
    SyncMode2.ALLOW -> {
      val result = vm.runInvoke { vm.loadRestrictions(list, modules) }
      if (result is Success) {
        val success = result.value as ImportBatch<DomainAllow>
        // Allows are appended as they arrive, and no existing entries are removed first.
        vm.uiState.update { s -> s.copy(allows = s.allows + success.imported) }
      }
      if (result is Failure) {
        Failure(result.value)
      } else {
        val success = (result as Success).value as ImportBatch<DomainAllow>
        Success(ImportSummary(success.message, success.details, success.imported.map { it.id }.toSet()))
      }
    }
  }
  // The summary becomes the UI outcome only on success, so a failure leaves the previous outcome
  // in place.
  if (summary is Success) {
    val imported = summary.value as ImportSummary
    vm.uiState.update { s -> s.copy(outcome = imported) }
  }
  if (summary is Failure) {
    val failure = summary.value as ApiError2
    vm.onError(failure)
    vm.reload(mode)
  }
}

/**
 * A target with the EDIT permission is updated through updateFilter. Without that permission it
 * goes to replaceFilter instead. With no target, a new filter is created.
 */
internal suspend fun `applyEdit`(s: EditState, vm: FilterEditViewModel, modules: DomainInfo, filter: InstanceBlock) {
  val existing = s.target
  if (existing != null) {
    val allowEdit = modules.allows.contains(ComposeAnnotationType.EDIT)
    if (allowEdit) {
      val edited = vm.runInvoke { updateFilter(existing, filter) }
      if (edited is Success) {
        val success = edited.value as InstanceBlock
        vm.setContext(ShowEvent(success.domain))
      }
      if (edited is Failure) {
        val failure = edited.value as ApiError2
        vm.onError(failure)
      }
    } else
      vm.replaceFilter(existing, filter)
  } else {
    val created = vm.runInvoke { createFilter(filter) }
    if (created is Success) {
      val success = created.value as InstanceBlock
      // The !! throws if the created filter comes back without a severity.
      vm.setContext(RestrictedDomain(success.domain, success.severity!!))
    }
    if (created is Failure) {
      val failure = created.value as ApiError2
      vm.onError(failure)
    }
  }
}

internal suspend fun `fetchRole`(store: RemoteStore, role: ServerRole, card: Account2) {
  val result = store.runInvoke { assignRole(role, card) }
  // On success the account is sent to added before refresh runs.
  if (result is Success) {
    store.added.send(card)
    store.refresh()
  }
  if (result is Failure) {
    val error = result.value as ApiError2
    store.onError(error)
  }
}

/**
 * Returns whatever client.send gives back for the payload built from cursor and request.
 */
internal suspend fun `postDraft`(draft: DraftApi, cursor: CursorRef, request: ScheduledDraftRequest) =
  draft.client.send(draft.buildPayload(cursor, request))
