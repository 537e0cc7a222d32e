package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A feature of the admin posts area (the post lists it offers), as the domain profile's load names it. */
typealias AdminFeature = StatusMenuAction

/** A moderation right of the admin account's role, as the domain profile's load names it. */
typealias AdminPermission = ModerationPermission

/** A request that went through, as the domain profile's load names it. */
typealias SuccessResult = Outcome.Success

/** The server has no admin area for the request (the domain profile shows it as unavailable). */
typealias UnavailableError = ReportError.NoAdminApi

/** An outcome that is no failure (the request went through): the domain profile goes on without details. */
typealias IgnoredError = ReportError.Ok

/**
 * The admin domain profile's state (ProfileStateLoader): whether it loads or refreshes, the error that
 * stopped it, the server's federation state and details (a placeholder where none loaded), the
 * restrictions and the allow that reach it, the actions offered on it, whether its details show
 * ([showDetails]), whether its posts and its accounts can be listed, and the server's admin reports
 * about it ([reportLink], Mastodon's web admin).
 */
data class ProfileUiState(
    @JvmField val loading: Boolean = true,
    @JvmField val refreshing: Boolean = false,
    @JvmField val error: ApiError2? = null,
    @JvmField val federation: DomainFederationState? = null,
    @JvmField val details: InstanceDetails? = null,
    @JvmField val detailsMissing: Boolean = false,
    @JvmField val restrictions: List<*>? = null,
    @JvmField val restrictionsLoaded: Boolean = false,
    @JvmField val allow: DomainAllow? = null,
    @JvmField val actions: List<*> = emptyList<Any?>(),
    @JvmField val showDetails: Boolean = false,
    @JvmField val canViewPosts: Boolean = false,
    @JvmField val canViewAccounts: Boolean = false,
    @JvmField val reportLink: String? = null,
) {
    /** The loaded state (neither refreshing nor failed; [mask] as the load gives it). */
    constructor(
        loading: Boolean, federation: DomainFederationState, details: InstanceDetails, detailsMissing: Boolean,
        restrictions: List<*>?, restrictionsLoaded: Boolean, allow: DomainAllow?, actions: List<*>, showDetails: Boolean,
        canViewPosts: Boolean, canViewAccounts: Boolean, reportLink: String?, mask: Int,
    ) : this(loading, false, null, federation, details, detailsMissing, restrictions, restrictionsLoaded, allow, actions,
        showDetails, canViewPosts, canViewAccounts, reportLink)

    /** The actions offered on the server once the server is known, null before (ListViewModel's refresh and actions). */
    fun currentList(): List<*>? = if (federation?.target != null) actions else null

    companion object {
        /**
         * [state] with its loading and refreshing flags, error, federation state, details and
         * details-missing flag replaced; each set bit of [mask] (1 loading ... 32 detailsMissing) keeps
         * the state's own, and the fields past those always stay.
         */
        @JvmStatic
        fun copyWith(
            state: ProfileUiState, loading: Boolean, refreshing: Boolean, error: ApiError2?, federation: DomainFederationState?,
            details: InstanceDetails?, detailsMissing: Boolean?, mask: Int,
        ): ProfileUiState = state.copy(
            loading = if (mask and 1 != 0) state.loading else loading,
            refreshing = if (mask and 2 != 0) state.refreshing else refreshing,
            error = if (mask and 4 != 0) state.error else error,
            federation = if (mask and 8 != 0) state.federation else federation,
            details = if (mask and 16 != 0) state.details else details,
            detailsMissing = if (mask and 32 != 0) state.detailsMissing else detailsMissing ?: false,
        )
    }
}

/** The profiled server's federation state: its key, the server as the area knows it, and the severities a restriction can take. */
data class DomainFederationState(
    @JvmField val key: String?,
    @JvmField val target: FederationTarget?,
    @JvmField val severities: List<Severity>,
)

/** What the federation area knows of the profiled server: the server (null before it is found) and the actions it offers on it. */
class ResolveAccountCoroutine(
    @JvmField val target: FederationTarget?,
    @JvmField val actions: List<*>,
) {
    /** Nothing known of the server (the load's fallback; [mask] and [marker] as the load gives them). */
    constructor(mask: Int, marker: Boolean) : this(null, emptyList<Any?>())
}

/** The domain profile's four loads ([resolveAccount]: restrictions, the server, its details, the allows) at once. */
class DomainDetailsLoader(
    private val area: InstanceRestrictionsApi,
    private val viewModel: ListViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> LoadedState {
    override suspend fun invoke(scope: CoroutineScope): LoadedState = scope.resolveAccount(area, viewModel)
}

/** The server software's branch in the domain profile's load: 1 for Mastodon (its web admin lists reports by domain). */
object ServerKindMappings {
    @JvmField
    val `$SwitchMap$unnamed$ServerKind`: IntArray = IntArray(Software.entries.size).also { it[Software.MASTODON.ordinal] = 1 }
}

/** Whether the server gives details of another server ([InstanceRestrictionsApi.instanceDetails]), as the domain profile's load asks it. */
fun InstanceRestrictionsApi.isActive(): Boolean = instanceDetails
