package unnamed

import kotlin.coroutines.Continuation

/** Has the server block sign-ups from the e-mail [domain] ([allowWithApproval]: held for approval instead), then the list loads again. */
class EmailDomainBlockAction(
    private val domain: String,
    private val allowWithApproval: Boolean,
    private val viewModel: AccessBlocksViewModel,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.applyChange(AccessRuleType.EMAIL_DOMAINS, { (it as DomainBlock2?)?.let { block -> EmailDomainBlocked(block) } }) { area ->
            area.blockEmailDomain(DomainBlock2(null, domain.trim(), allowWithApproval, null, null))
        }
    }
}
