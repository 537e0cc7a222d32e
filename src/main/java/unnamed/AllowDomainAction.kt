package unnamed

import kotlin.coroutines.Continuation

/**
 * FederationActions' allow (its default kind): puts the domain typed, with its comments, on the
 * allow list through the view model. Written from its caller, which hands it to
 * [AdminViewModel.launchOperation]; the last argument is the continuation a suspend lambda is made
 * with (null there), unread.
 */
class AllowDomainAction(
    private val domain: String,
    private val publicComment: String?,
    private val privateComment: String?,
    private val viewModel: AdminViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.allow(domain, publicComment, privateComment)
}
