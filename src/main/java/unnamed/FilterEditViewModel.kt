/*
 * Backs a screen that edits one domain restriction, holding the loaded editor state, the user's
 * form, the validation result and a busy flag as StateFlows. Every form change is written to
 * SavedStateHandle under the form keys, and the constructor rebuilds the form from them, so an
 * unsaved form survives the process being recreated. Saving runs validate, turns the form and
 * editor state into a CertificateEntry with buildFilter, and hands it to selectItem. An existing
 * restriction is replaced by creating the new one first and then deleting the old. Server calls go
 * through execute, which wraps each outcome as CallSuccess or CallFailure, and errors reach the
 * screen through reportError.
 */
package unnamed

import java.util.ArrayList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.fenbevex.tusky.components.admin.ui.federation.RestrictionProblem

/**
 * The restriction editor's model (AdminRestrictionEditorActivity, whose first-commit code names it
 * AdminRestrictionEditorViewModel): the server's restrictions through its admin client's federation
 * area, the one the screen was opened for (its item id, a domain) and the form, saved as a new
 * restriction or over the existing one, or lifted.
 */
public class FilterEditViewModel(
    public val savedStateHandle: SavedStateHandle,
    viewModelContext: StatsRepository,
    args: Authorizer
) : AdminAccountViewModel(savedStateHandle, viewModelContext, args) {

    /**
     * Holds the loaded editor state: the loading and failure flags, the restrictions list, the
     * existing restriction being edited, the federation area, the shown problem and an outcome
     * event.
     */
    public val editorState: MutableStateFlow<EditState> = MutableStateFlow(EditState())
    public val editorStateFlow: StateFlow<EditState> = editorState.asStateFlow()

    /** The edit's state as the screen reads and sets it. */
    @JvmField
    val state: StateHandleFlow<EditState> = StateHandleFlow.of(editorState)

    @JvmField
    val stateFlow: StateFlow<EditState> = editorStateFlow

    /**
     * Only execute sets this, around each server call.
     */
    private val busy = MutableStateFlow(false)

    /** True while a change runs (the screen then holds Back). */
    @JvmField
    val events: StateFlow<Boolean> = busy.asStateFlow()

    // restores an unsaved form from the saved state, else starts from the initial domain
    public val formState: MutableStateFlow<RestrictionForm> = MutableStateFlow(
        run {
            // A missing formDomain means nothing was saved yet, so the form starts with the item
            // id as its domain, or empty without one. The other keys are read only when formDomain
            // exists, because updateForm writes them all together.
            val savedDomain = savedStateHandle.get<String>("formDomain")
            if (savedDomain == null) {
                RestrictionForm(domain = adminItemId ?: "")
            } else {
                val savedSeverityName = savedStateHandle.get<String>("formSeverity")
                // A saved name that matches no Severity or MediaFlag entry gives a null severity
                // or is dropped from the options instead of throwing.
                val savedSeverity = savedSeverityName?.let {
                    Severity.entries.firstOrNull { entry -> entry.name == it }
                }
                val savedOptionNames = savedStateHandle.get<List<String>>("formOptions") ?: emptyList()
                val savedOptions = savedOptionNames.mapNotNull { name -> MediaFlag.entries.firstOrNull { entry -> entry.name == name } }.toSet()
                RestrictionForm(
                    domain = savedDomain,
                    severity = savedSeverity,
                    options = savedOptions,
                    publicComment = savedStateHandle.get<String>("formPublic") ?: "",
                    privateComment = savedStateHandle.get<String>("formPrivate") ?: "",
                    obfuscate = savedStateHandle.get<Boolean>("formObfuscate") == true,
                    contentWarning = savedStateHandle.get<String>("formWarning") ?: ""
                )
            }
        }
    )
    public val formStateFlow: StateFlow<RestrictionForm> = formState.asStateFlow()

    /** The form as the screen reads it. */
    @JvmField
    val form: StateFlow<RestrictionForm> = formStateFlow
    public val validationState: MutableStateFlow<ValidationResult?> = MutableStateFlow(null)
    public val validationStateFlow: StateFlow<ValidationResult?> = validationState.asStateFlow()
    /**
     * Both flows recompute from the editor and form state only while they are collected. They stay
     * active 5 seconds after the last collector leaves and read false until the first value.
     */
    public val previewState: StateFlow<Boolean> =
        combine(editorState, formState, ViewModelLambda(1, null, this)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)
    public val previewResults: StateFlow<Boolean> =
        combine(editorState, formState, StateLambda(9)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /** Whether the last change failed for a scope the account's token lacks (the screen offers to authorize again). */
    @JvmField
    val missingScope: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The problem the screen shows at the domain: the form's (its domain, or a restriction of it already made), or a missing scope. */
    @JvmField
    val problem: StateFlow<RestrictionProblem?> = combine(validationState, missingScope) { result, scope ->
        if (scope) MissingScope else result as? RestrictionProblem
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Loading starts as the model is built, so the editor state already shows loading when the
     * screen first reads it.
     */
    init {
        startLoading()
    }

    /**
     * Applies transform to the current form. An unchanged result returns here, so nothing is saved
     * or validated again.
     */
    public fun updateForm(transform: (RestrictionForm) -> RestrictionForm) {
        val prev = formState.value
        val updated = transform(prev)
        if (updated == prev) return

        formState.value = updated

        // Every field is written on each change, which keeps the saved state a full copy of the
        // form that the constructor can rebuild. The options are stored as an ArrayList of their
        // names.
        savedStateHandle.put(updated.domain, "formDomain")
        savedStateHandle.put(updated.severity?.name, "formSeverity")
        savedStateHandle.put(ArrayList(updated.options.map { it.name }), "formOptions")
        savedStateHandle.put(updated.publicComment, "formPublic")
        savedStateHandle.put(updated.privateComment, "formPrivate")
        savedStateHandle.put(updated.obfuscate, "formObfuscate")
        savedStateHandle.put(updated.contentWarning, "formWarning")

        val existingValidation = validationState.value
        val edit = editorState.value
        // checkForm returns null for an OK result, so an earlier ValidationOk is kept only while
        // the severity is still null. A failure from checkForm always replaces the stored result.
        val recheckValidation = if (existingValidation == ValidationOk && updated.severity == null) {
            ValidationOk
        } else null
        validationState.value = checkForm(edit, updated) ?: recheckValidation
        showProblem(validationState.value)
    }

    /** Puts the severity in the form (a restriction notice's action, RestrictionProblemClickListener). */
    fun onSeverity(severity: Severity?) = updateForm { it.copy(severity = severity) }

    public companion object {
        @JvmStatic
        public fun checkForm(edit: EditState, form: RestrictionForm): ValidationResult? {
            val result = FilterFormChecker.resolveDeclaration(edit, form)

            val isBlank = result is DomainFailure
            if (isBlank) {
                if (form.domain.isBlank()) return null
            }

            if (result is FieldFailure || isBlank) {
                return result
            }
            if (result != ValidationOk && result != null) {
                Unreachable.report()
            }
            return null
        }
    }

    /**
     * Unlike updateForm, this stores the checker's full result, including ValidationOk and a
     * failure on a blank domain, so saving also stops on an empty domain.
     */
    public fun validate(): ValidationResult? {
        val result = FilterFormChecker.resolveDeclaration(editorState.value, formState.value)
        validationState.value = result
        showProblem(result)
        return result
    }

    /**
     * Switches the editor to an existing restriction: "new" becomes false and the entry becomes
     * existing. Validation is cleared first so that updateForm cannot carry over an older
     * ValidationOk.
     */
    public fun setContext(value: CertificateEntry) {
        savedStateHandle.put(false, "new")
        editorState.update { it.copy(existing = toBlock(value)) }
        validationState.value = null
        updateForm(FilterEditViewModelUpdate(value, 11))
    }

    /**
     * Publishes an outcome event for the screen through the editor state's outcome and changes
     * nothing else.
     */
    public fun setExpiry(value: StringSupplier) {
        editorState.update { it.copy(outcome = value) }
    }

    /**
     * Clears any earlier failure and sets loading before launching the load in viewModelScope, so
     * a retry shows loading at once.
     */
    public fun startLoading() {
        editorState.update { it.copy(loading = true, failure = null) }
        viewModelScope.launch(
            block = FilterEditLoad(3, null, this)
        )
    }

    /**
     * If creating the new entry fails, nothing else changes. If deleting the old entry fails, the
     * editor switches to "new", drops the existing link and every listed restriction whose
     * normalised domain equals the new one, then reports the error. On success the outcome event
     * names the deleted entry's domain.
     */
    public suspend fun replaceFilter(
        postBody: CertificateEntry,
        oldFilter: CertificateEntry
    ) {
        when (val result = execute(FilterEditReplace(postBody, null, 2))) {
            is CallFailure -> {
                reportError(result.error)
            }
            is CallSuccess -> {
                when (val deleteResult = execute(FilterEditReplace(oldFilter, null, 3))) {
                    is CallFailure -> {
                        savedStateHandle.put(true, "new")
                        editorState.update { state ->
                            state.copy(
                                restrictions = state.restrictions.filterNot { entity ->
                                    DomainNames.normalize(entity.domain) == DomainNames.normalize(postBody.domain)
                                },
                                existing = null
                            )
                        }
                        reportError(deleteResult.error)
                    }
                    is CallSuccess -> {
                        val deletedFilter = deleteResult.value as CertificateEntry
                        setExpiry(ShowEvent(deletedFilter.domain))
                    }
                }
            }
        }
    }

    /**
     * Returns null when the federation area is not loaded, when no severity is chosen, or when the
     * domain neither comes from the existing restriction nor resolves through DomainNames.resolve.
     */
    public fun buildFilter(): CertificateEntry? {
        val edit = editorState.value
        val domain = edit.federation ?: return null
        val form = formState.value
        val action = form.severity ?: return null
        val specifiedDomain = edit.existing
        // An existing restriction's domain wins over whatever the form's domain field holds.
        val resolvedDomain = specifiedDomain?.domain ?: run {
            val overrideResult = DomainNames.resolve(form.domain)
            (overrideResult as? ValidDomainResult)?.domain ?: return null
        }
        val allowed = domain.fieldsFor(action)
        val includedOptions = form.options + domain.defaultOptions(action)
        val groupKey = edit.existing?.id
        val publicComment = form.publicComment.trim().toString()
        // A public comment of "  " trims to empty and is sent as null, while "spam " is sent as
        // "spam" when the field is allowed.
        val cleanPublicComment = if (allowed.contains(ComposeAnnotationType.PUBLIC_COMMENT) && publicComment.length > 0) publicComment else null
        val privateComment = form.privateComment.trim().toString()
        val cleanPrivateComment = if (allowed.contains(ComposeAnnotationType.PRIVATE_COMMENT) && privateComment.length > 0) privateComment else null
        val shouldObfuscate = form.obfuscate && allowed.contains(ComposeAnnotationType.OBFUSCATE)
        val warningText = form.contentWarning.trim().toString()
        val cleanWarning = if (allowed.contains(ComposeAnnotationType.CONTENT_WARNING) && warningText.length > 0) warningText else null
        val expiryDate = edit.existing?.changed
        // Options map by name onto RestrictionOption, so a flag with no option of the same name is
        // dropped. The existing id and its changed value carry over, and both are null for a new
        // restriction.
        return CertificateEntry(
            groupKey,
            resolvedDomain,
            action,
            RestrictionOption.entries.filter { option -> includedOptions.any { it.name == option.name } }.toSet(),
            cleanPublicComment,
            cleanPrivateComment,
            shouldObfuscate,
            warning = cleanWarning,
            createdAt = expiryDate,
        )
    }

    /**
     * Stops when validation gives anything but null or ValidationOk, or when buildFilter gives
     * null. Otherwise the save runs through selectItem under the key "save".
     */
    public fun saveFilter() {
        val validation = validate()
        if (validation != null && validation != ValidationOk) return
        val entry = buildFilter() ?: return
        val edit = editorState.value
        edit.federation?.let { domain ->
            selectItem("save", ItemSyncContinuation(edit, this, domain, entry, null))
        }
    }

    /** Runs [task] under [key] (the lift of a restriction: RestrictionTask). */
    fun performAction(key: String, task: RestrictionTask) {
        selectItem(key) { task.invoke() }
    }

    /** Lifts the restriction. */
    suspend fun lift(block: InstanceBlock) {
        // On success the outcome event names the lifted domain, and on failure the error goes
        // through reportError.
        when (val result = execute { it.removeBlock(toEntry(block)) }) {
            is CallFailure -> reportError(result.error)
            is CallSuccess -> setExpiry(LiftedEvent(block.domain))
        }
    }

    /** Runs [action] on the federation area of the account's server, the screen held meanwhile. */
    suspend fun execute(action: suspend (InstanceRestrictionsApi) -> Any?): CallResult {
        busy.value = true
        val outcome = fetchAccountState { ready -> outcomeOf { action(ready.backend.getFederation()!!) } }
        busy.value = false
        val error = outcome.errorOrNull()
        // Any error in the outcome becomes CallFailure. Otherwise the outcome is read as
        // Outcome.Success and its value is wrapped.
        return if (error != null) CallFailure(error) else CallSuccess((outcome as Outcome.Success).value)
    }

    fun reportError(error: ReportError) {
        // This is recomputed on every reported error, so a later error of another kind clears it.
        // It is true only for a ReportError.Failed whose cause maps to MissingScope.
        missingScope.value = error is ReportError.Failed && AuthErrorMapper.fromThrowable(error.cause) === MissingScope
        sendEvent(error)
    }

    /** Runs [block] on the federation area of the account's server: its value, or the error it failed with (applyEdit). */
    suspend fun runInvoke(block: suspend InstanceRestrictionsApi.() -> Any?): Outcome =
        fetchAccountState { ready -> outcomeOf { ready.backend.getFederation()!!.block() } }

    /** Ends the edit with [event] ([setExpiry]), under the name applyEdit calls. */
    fun setContext(event: StringSupplier) = setExpiry(event)

    /** Shows [error] on the screen, under the name applyEdit calls. */
    fun onError(error: ApiError2) = reportError(error as ReportError)

    /** Makes [filter] anew and removes [existing] (the server edits no restriction in place). */
    suspend fun replaceFilter(existing: InstanceBlock, filter: InstanceBlock) = replaceFilter(toEntry(filter), toEntry(existing))

    /** The form's problem as the screen shows it (a text), or none. */
    private fun showProblem(result: ValidationResult?) {
        val problem = result.problemText()
        if (editorState.value.problem != problem) editorState.update { it.copy(problem = problem) }
    }

    /**
     * Converts an API entry into the editor's InstanceBlock, turning each reject type into the
     * MediaFlag of the same name.
     */
    fun toBlock(entry: CertificateEntry) = InstanceBlock(entry.id, entry.domain, entry.severity,
        entry.rejectTypes.map { MediaFlag.valueOf(it.name) }.toSet(), entry.publicComment, entry.privateComment, entry.obfuscate,
        entry.warning, entry.createdAt)

    /**
     * Converts the other way from toBlock, keeping only restrictions that have a RestrictionOption
     * of the same name.
     */
    fun toEntry(block: InstanceBlock) = CertificateEntry(block.id, block.domain, block.severity!!,
        RestrictionOption.entries.filter { option -> block.restrictions.any { it.name == option.name } }.toSet(),
        block.publicComment, block.privateComment, block.obfuscate, block.changed, block.warning)
}

/** SavedStateHandle's set, in the order the editor writes it (value first). */
private fun SavedStateHandle.put(value: Any?, key: String) = set(key, value)
