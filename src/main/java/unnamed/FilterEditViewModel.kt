package unnamed

import java.util.ArrayList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class FilterEditViewModel(
    public val savedStateHandle: StateHandle,
    viewModelContext: ViewModelContext,
    args: Authorizer
) : AdminAccountViewModel(savedStateHandle, viewModelContext, args) {

    public val editorState: MutableState<EditState> = StateFactory.create(EditState())
    public val editorStateFlow: StateFlow<EditState> = FlowUtils.asFlow(editorState)

    // restores an unsaved form from the saved state, else starts from the initial domain
    public val formState: MutableState<FormState> = StateFactory.create(
        run {
            // The presence of formDomain marks a saved form. The other keys are read only in that
            // case, each with its own default.
            val savedDomain = savedStateHandle.get("formDomain") as String?
            if (savedDomain == null) {
                FormState(domain = initialDomain ?: "")
            } else {
                val savedSeverityName = savedStateHandle.get("formSeverity") as String?
                val savedSeverity = savedSeverityName?.let {
                    // A saved severity name with no matching entry becomes null.
                    Severity.entries.firstOrNull { entry -> entry.name == it }
                }
                val savedOptionNames = savedStateHandle.get("formOptions") as List<String>? ?: emptyList()
                // Unknown option names are dropped.
                val savedOptions = savedOptionNames.mapNotNull { name -> RestrictionOption.entries.firstOrNull { entry -> entry.name == name } }.toSet()
                FormState(
                    domain = savedDomain,
                    severity = savedSeverity,
                    options = savedOptions,
                    publicComment = savedStateHandle.get("formPublic") as String? ?: "",
                    privateComment = savedStateHandle.get("formPrivate") as String? ?: "",
                    obfuscate = savedStateHandle.get("formObfuscate") == true,
                    warning = savedStateHandle.get("formWarning") as String? ?: ""
                )
            }
        }
    )
    public val formStateFlow: StateFlow<FormState> = FlowUtils.asFlow(formState)
    public val validationState: MutableState<ValidationResult?> = StateFactory.create(null)
    public val validationStateFlow: StateFlow<ValidationResult?> = FlowUtils.asFlow(validationState)
    public val previewState: StateFlow<Boolean> = FlowUtils.stateIn(
        FlowUtils.combine(editorState, formState, ViewModelLambda(1, null, this)), ChannelFactory2.scope(this), StartPolicies.default, false
    )
    public val previewResults: StateFlow<Boolean> = FlowUtils.stateIn(
        FlowUtils.combine(editorState, formState, StateLambda(9)), ChannelFactory2.scope(this), StartPolicies.default, false
    )

    init {
        startLoading()
    }

    public fun updateForm(transform: (FormState) -> FormState) {
        val prev = formState.value
        val updated = transform(prev)
        // An unchanged form skips persisting and revalidation.
        if (updated == prev) return

        formState.value = updated

        // These keys match the ones read when the form is restored. Options are stored as a list
        // of entry names.
        savedStateHandle.put(updated.domain, "formDomain")
        savedStateHandle.put(updated.severity?.name, "formSeverity")
        savedStateHandle.put(ArrayList(updated.options.map { it.name }), "formOptions")
        savedStateHandle.put(updated.publicComment, "formPublic")
        savedStateHandle.put(updated.privateComment, "formPrivate")
        savedStateHandle.put(updated.obfuscate, "formObfuscate")
        savedStateHandle.put(updated.warning, "formWarning")

        val existingValidation = validationState.value
        val edit = editorState.value
        // A previous ValidationOk survives only while severity stays null. In every other case the
        // result is cleared unless checkForm reports an error.
        val recheckValidation = if (existingValidation == ValidationOk && updated.severity == null) {
            ValidationOk
        } else null
        validationState.value = checkForm(edit, updated) ?: recheckValidation
    }

    public companion object {
        @JvmStatic
        public fun checkForm(edit: EditState, form: FormState): ValidationResult? {
            val result = FilterFormChecker.resolveDeclaration(edit, form)

            // A domain failure on a blank domain is not shown, so an empty field is not flagged
            // before anything is typed.
            val isBlank = result is DomainFailure
            if (isBlank) {
                if (form.domain.isBlank()) return null
            }

            if (result is FieldFailure || isBlank) {
                return result
            }
            // Only field and domain failures are surfaced. Any other non-OK result is reported as
            // unreachable and treated as no error.
            if (result != ValidationOk && result != null) {
                Unreachable.report()
            }
            return null
        }
    }

    /**
     * Unlike checkForm, this stores the full result unfiltered.
     */
    public fun validate(): ValidationResult? {
        val result = FilterFormChecker.resolveDeclaration(editorState.value, formState.value)
        validationState.value = result
        return result
    }

    public fun setContext(value: CertificateEntry) {
        // Choosing an existing entry sets "new" to false and clears validation before the form is
        // updated.
        savedStateHandle.put(false, "new")
        editorState.update { it.copy(context = value, cancelSelection = false) }
        validationState.value = null
        updateForm(FilterEditViewModelUpdate(value, 11))
    }

    public fun setExpiry(value: EditorEvent) {
        editorState.update { it.copy(expiry = value) }
    }

    public fun startLoading() {
        editorState.update { it.copy(loading = true, errorMessage = null) }
        ChannelFactory2.scope(this).launch(
            block = FilterEditLoad(3, null, this)
        )
    }

    public suspend fun replaceFilter(
        postBody: CertificateEntry,
        oldFilter: CertificateEntry
    ) {
        // The new entry is posted first, and the old one is deleted only after that succeeds.
        when (val result = execute(FilterEditReplace(postBody, null, 2))) {
            is CallFailure -> {
                reportError(result.error as ApiError)
            }
            is CallSuccess -> {
                when (val deleteResult = execute(FilterEditReplace(oldFilter, null, 3))) {
                    is CallFailure -> {
                        // If the delete fails the post has already succeeded. So the state
                        // switches to "new", entries with the same normalized domain are dropped
                        // from errorState, and the selection is cleared.
                        savedStateHandle.put(true, "new")
                        editorState.update { state ->
                            state.copy(
                                errorState = state.errorState.filterNot { entity ->
                                    DomainNames.normalize(entity.domain) == DomainNames.normalize(postBody.domain)
                                },
                                context = null,
                                cancelSelection = true
                            )
                        }
                        reportError(deleteResult.error as ApiError)
                    }
                    is CallSuccess -> {
                        val deletedFilter = deleteResult.value as CertificateEntry
                        setExpiry(MiscFilterChanged(deletedFilter.domain))
                    }
                }
            }
        }
    }

    public fun buildFilter(): CertificateEntry? {
        val edit = editorState.value
        // The result is null when rules are not loaded, no severity is chosen, or the typed domain
        // does not resolve.
        val domain = edit.rules ?: return null
        val form = formState.value
        val action = form.severity ?: return null
        val specifiedDomain = edit.context
        // A selected context's domain takes precedence over the typed domain.
        val resolvedDomain = specifiedDomain?.domain ?: run {
            val overrideResult = DomainNames.resolve(form.domain, domain.host)
            (overrideResult as? DomainValid)?.domain ?: return null
        }
        val allowed = domain.allowedFields(action)
        // The action's default options are always added to the chosen ones.
        val includedOptions = form.options + domain.defaultOptions(action)
        val groupKey = edit.context?.id
        val publicComment = form.publicComment.trim().toString()
        // Each comment or warning is kept only when the action allows it and it is non-empty after
        // trimming; otherwise it is null.
        val cleanPublicComment = if (allowed.contains(CommentVisibility.PUBLIC_COMMENT) && publicComment.length > 0) publicComment else null
        val privateComment = form.privateComment.trim().toString()
        val cleanPrivateComment = if (allowed.contains(CommentVisibility.PRIVATE_COMMENT) && privateComment.length > 0) privateComment else null
        val shouldObfuscate = form.obfuscate && allowed.contains(CommentVisibility.OBFUSCATE)
        val warningText = form.warning.trim().toString()
        val cleanWarning = if (allowed.contains(CommentVisibility.CONTENT_WARNING) && warningText.length > 0) warningText else null
        val expiryDate = edit.context?.createdAt
        val groupId = edit.context?.reference
        return CertificateEntry(
            groupKey,
            resolvedDomain,
            action,
            includedOptions,
            cleanPublicComment,
            cleanPrivateComment,
            shouldObfuscate,
            cleanWarning,
            expiryDate,
            groupId
        )
    }

    public fun saveFilter() {
        if (validate() != null) return
        val entry = buildFilter() ?: return
        val edit = editorState.value
        edit.rules?.let { domain ->
            launchTask("save", ItemSyncContinuation(edit, this, domain, entry, null))
        }
    }
}
