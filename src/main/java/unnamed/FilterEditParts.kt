package unnamed

import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R
import timber.log.Timber

/*
 * What FilterEditViewModel (the restriction editor's model) names that no file held: the form's
 * check and its results, the edit's outcomes, the load, the server calls and their results, the
 * save, and the two preview flags.
 */

/** A check of the restriction form (FilterFormChecker.resolveDeclaration); null is a form that can be saved. */
interface ValidationResult

/** The form checked and found complete. */
object ValidationOk : ValidationResult

/** A problem of a field other than the domain (no severity chosen), a text the screen shows. */
class FieldFailure(@JvmField val message: Int) : ValidationResult

/** A problem of the typed domain (DomainFailure's): none typed, or one already restricted, a text the screen shows. */
class DomainTextProblem(@JvmField val message: Int) : DomainProblem

/** The text the screen shows for a form's problem, or none. */
fun ValidationResult?.problemText(): Int? = when (this) {
    is FieldFailure -> message
    is DomainFailure -> (problem as? DomainTextProblem)?.message
    is AlreadyRestricted -> R.string.admin_federation_already_restricted
    else -> null
}

object FilterFormChecker {
    /** The form's problem for the edit: the domain (for a new restriction) first, then the severity; null when it can be saved. */
    @JvmStatic
    fun resolveDeclaration(edit: EditState, form: RestrictionForm): ValidationResult? = when {
        edit.existing == null && form.domain.isBlank() -> DomainFailure(DomainTextProblem(R.string.admin_federation_domain_missing))
        edit.existing == null && edit.restrictions.any { DomainNames.normalize(it.domain) == DomainNames.normalize(form.domain) } ->
            AlreadyRestricted(edit.restrictions.first { DomainNames.normalize(it.domain) == DomainNames.normalize(form.domain) })
        form.severity == null -> FieldFailure(R.string.admin_federation_severity_missing)
        else -> null
    }
}

object DomainNames {
    /** A domain as restrictions are compared: trimmed, in ASCII. */
    @JvmStatic
    fun normalize(domain: String): String = LocaleUtil.toAscii(domain.trim())

    /** The typed domain, trimmed, when one is typed (a wildcard when it starts with "*."). */
    @JvmStatic
    fun resolve(typed: String): DomainCheckResult {
        val domain = typed.trim()
        return if (domain.isEmpty()) DomainFailure(DomainTextProblem(R.string.admin_federation_domain_missing))
        else ValidDomainResult(domain, domain.startsWith("*."))
    }
}

/** A check that found what should not be (logged, then treated as no problem). */
object Unreachable {
    @JvmStatic
    fun report() {
        Timber.e(IllegalStateException("unexpected restriction form check"))
    }
}

/** A server call's result (FilterEditViewModel.execute). */
sealed class CallResult

class CallFailure(@JvmField val error: ReportError) : CallResult()

class CallSuccess(@JvmField val value: Any?) : CallResult()

/** Kind 11: the form filled from a restriction chosen to edit. */
class FilterEditViewModelUpdate(private val entry: CertificateEntry, private val kind: Byte) : (RestrictionForm) -> RestrictionForm {
    override fun invoke(form: RestrictionForm): RestrictionForm = RestrictionForm(entry.domain, entry.severity,
        entry.rejectTypes.map { MediaFlag.valueOf(it.name) }.toSet(), entry.publicComment ?: "", entry.privateComment ?: "",
        entry.obfuscate, entry.warning ?: "")
}

/** Kinds 2 and 3: the restriction posted, or removed (the removed one is the result). */
class FilterEditReplace(private val entry: CertificateEntry, completion: Any?, private val kind: Byte) :
    suspend (InstanceRestrictionsApi) -> Any? {
    override suspend fun invoke(area: InstanceRestrictionsApi): Any? = when (kind.toInt()) {
        2 -> area.createBlock(entry)
        else -> {
            area.removeBlock(entry)
            entry
        }
    }
}

/**
 * Kind 3: the editor's load: what the server's federation area offers, its restrictions, and the one
 * the screen was opened for put into the form; a failure is kept in the state.
 */
class FilterEditLoad(private val kind: Byte, completion: Any?, private val model: FilterEditViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = model.fetchAccountState { ready ->
            val area = ready.backend.getFederation()!!
            val apiType = ready.capabilities.softwareFamily
            val info = DomainInfo(false, false, area.allows, area.instanceDetails,
                DomainInfo.Role(ready.permissions().permissions.contains(ModerationPermission.MANAGE_FEDERATION)),
                area.severities, apiType, area.fields, area)
            outcomeOf { info to area.fetchInstances().map(model::toBlock) }
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.state.set(model.stateFlow.value.copy(loading = false, failure = error))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val (info, list) = (outcome as Outcome.Success).value as Pair<DomainInfo, List<InstanceBlock>>
        val itemId = model.savedStateHandle.get<String>("adminItemId")
        val existing = itemId?.let { id -> list.firstOrNull { DomainFormatter.key(it.domain) == DomainFormatter.key(id) } }
        if (existing != null && model.stateFlow.value.existing == null) {
            model.formState.value = RestrictionForm(existing.domain, existing.severity, existing.restrictions,
                existing.publicComment ?: "", existing.privateComment ?: "", existing.obfuscate, existing.warning ?: "")
        }
        model.state.set(model.stateFlow.value.copy(loading = false, federation = info, existing = existing, restrictions = list))
    }
}

/**
 * The save (kind "save"): a new restriction is made; an existing one is changed in place where the
 * server edits restrictions, else made again with the changes and the old one removed.
 */
class ItemSyncContinuation(
    private val edit: EditState,
    private val model: FilterEditViewModel,
    private val info: DomainInfo,
    private val entry: CertificateEntry,
    completion: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val existing = edit.existing
        if (existing != null) {
            if (info.annotations.contains(ComposeAnnotationType.EDIT)) {
                when (val edited = model.execute { it.updateBlock(model.toEntry(existing), entry) }) {
                    is CallFailure -> model.reportError(edited.error)
                    is CallSuccess -> model.setExpiry(ShowEvent(entry.domain))
                }
            } else {
                model.replaceFilter(entry, model.toEntry(existing))
            }
        } else {
            when (val created = model.execute { it.createBlock(entry) }) {
                is CallFailure -> model.reportError(created.error)
                is CallSuccess -> model.setExpiry(RestrictedDomain(entry.domain, entry.severity))
            }
        }
        return null
    }
}

/** Kind 1: whether the form can be saved now (the server's facts loaded, nothing running, a restriction built). */
class ViewModelLambda(private val kind: Byte, completion: Any?, private val model: FilterEditViewModel) :
    suspend (EditState, RestrictionForm) -> Boolean {
    override suspend fun invoke(edit: EditState, form: RestrictionForm): Boolean = !edit.loading && model.buildFilter() != null
}

/** Kind 9: whether an existing restriction is edited. */
class StateLambda(private val kind: Byte) : suspend (EditState, RestrictionForm) -> Boolean {
    override suspend fun invoke(edit: EditState, form: RestrictionForm): Boolean = edit.existing != null
}
