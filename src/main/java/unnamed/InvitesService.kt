package unnamed

/** The server's invite links as its admin API lets moderators make, list, revoke and send them. */
interface InvitesService {
    /** The options and actions the server offers. */
    val features: Set<InviteFieldFlag>

    /** Makes the links [request] asks for; links the server's answers do not describe are left out. */
    suspend fun createLinks(request: InviteRequest): List<AdminInvite>

    /** Revokes [invite] and gives it back as the server now holds it. */
    suspend fun updateLink(invite: AdminInvite): AdminInvite

    /** A page of the invites after [cursor] (null for the first page). */
    suspend fun listLinks(cursor: String?): AdminPage

    /** Sends an invite to [email], addressed to [name] when given. */
    suspend fun sendInvite(email: String, name: String?)
}
