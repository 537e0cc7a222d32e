package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.DELETE
import retrofit2.http.Query
import retrofit2.http.Url
import com.google.gson.JsonObject
import com.fenbevex.tusky.entity.Announcement
import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.async
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The Mastodon API. Requests go to the placeholder base URL; the instance comes from the "domain"
 * header or the active account (see PlaceholderHostInterceptor).
 */
interface ApiService {
    @FormUrlEncoded
    @POST("api/v1/apps")
    suspend fun authenticateApp(
        @Header(DOMAIN_HEADER) domain: String,
        @Field("client_name") clientName: String,
        @Field("redirect_uris") redirectUris: String,
        @Field("scopes") scopes: String,
        @Field("website") website: String,
    ): AppCredentials

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun fetchOAuthToken(
        @Header(DOMAIN_HEADER) domain: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
    ): AccessToken

    /** Used at login, before the account is stored. */
    @GET("api/v1/accounts/verify_credentials")
    suspend fun accountVerifyCredentials(
        @Header(DOMAIN_HEADER) domain: String,
        @Header("Authorization") auth: String,
    ): Account3

    @GET("api/v1/accounts/verify_credentials")
    suspend fun verifyCredentials(): Account3

    /** The timelines that TimelineFetchCoroutine picks by id: a page older than maxId, newer than sinceId. */
    @GET("api/v1/timelines/home")
    suspend fun homeTimeline(
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/timelines/public?local=true")
    suspend fun localTimeline(
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/timelines/public")
    suspend fun publicTimeline(
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/bookmarks")
    suspend fun bookmarks(
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/favourites")
    suspend fun favourites(
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /**
     * A page of a timeline older than maxId (the newest when null), as TimelineViewModel's timeline
     * sources ask for it.
     */
    @GET("api/v1/timelines/home")
    suspend fun homeTimeline(@Query("max_id") maxId: String?, @Query("limit") limit: Int?): Response<List<Status>>

    /** The local (local true) or federated public timeline. */
    @GET("api/v1/timelines/public")
    suspend fun publicTimeline(
        @Query("local") local: Boolean,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/timelines/bubble")
    suspend fun bubbleTimeline(@Query("max_id") maxId: String?, @Query("limit") limit: Int?): Response<List<Status>>

    @GET("api/v1/timelines/social")
    suspend fun socialTimeline(@Query("max_id") maxId: String?, @Query("limit") limit: Int?): Response<List<Status>>

    /** The statuses under the hashtag or any of the others (see the hashtagTimeline extension). */
    @GET("api/v1/timelines/tag/{hashtag}")
    suspend fun hashtagTimeline(
        @Path("hashtag") hashtag: String,
        @Query("any[]") any: List<String>,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** A page of the timeline under api/v1/timelines/ that [timeline] names ("home", "public", "tag/name", "list/id"). */
    @GET("api/v1/timelines/{timeline}")
    suspend fun timelinePage(
        @Path("timeline", encoded = true) timeline: String,
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** A page of the list's timeline: older than maxId, newer than sinceId. */
    @GET("api/v1/timelines/list/{listId}")
    suspend fun fetchRelatedPage(
        @Path("listId") listId: String,
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** A page of the statuses under the hashtag or any of the others, only the server's own where local is true. */
    @GET("api/v1/timelines/tag/{hashtag}")
    suspend fun fetchMultiPage(
        @Path("hashtag") hashtag: String,
        @Query("any[]") any: List<String>,
        @Query("local") local: Boolean?,
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/timelines/list/{listId}")
    suspend fun listTimeline(
        @Path("listId") listId: String,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** The active account's lists (ListsActivity). */
    @GET("api/v1/lists")
    suspend fun getLists(): List<AccountFieldEntity>

    /** The lists of the account whose token and domain are given. */
    @GET("api/v1/lists")
    suspend fun getLists(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
    ): List<AccountFieldEntity>

    /** The accounts in a list. */
    @GET("api/v1/lists/{listId}/accounts")
    suspend fun listAccounts(@Path("listId") listId: String): Response<List<Account3>>

    /** Adds accounts (ones the user follows) to a list. */
    @FormUrlEncoded
    @POST("api/v1/lists/{listId}/accounts")
    suspend fun addAccountsToList(@Path("listId") listId: String, @Field("account_ids[]") accountIds: List<String>): Response<Unit>

    /** Takes accounts out of a list. */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/v1/lists/{listId}/accounts", hasBody = true)
    suspend fun removeAccountsFromList(@Path("listId") listId: String, @Field("account_ids[]") accountIds: List<String>): Response<Unit>

    @FormUrlEncoded
    @POST("api/v1/lists")
    suspend fun createList(@Field("title") title: String): AccountFieldEntity

    @FormUrlEncoded
    @PUT("api/v1/lists/{listId}")
    suspend fun updateList(@Path("listId") listId: String, @Field("title") title: String): AccountFieldEntity

    /** A list's title, replies policy and exclusivity at once. */
    @PUT("api/v1/lists/{listId}")
    suspend fun updateList(@Path("listId") listId: String, @Body update: ListUpdate): AccountFieldEntity

    /** The account's sessions: the apps signed in with it (Pleroma's OAuth tokens), which the sessions page lists. */
    @GET("api/oauth_tokens")
    suspend fun getSessions(): List<SearchQuery>

    /** Ends one of the account's sessions (revokes its token). */
    @DELETE("api/oauth_tokens/{id}")
    suspend fun endSession(@Path("id") id: String): Response<Unit>

    @DELETE("api/v1/lists/{listId}")
    suspend fun deleteList(@Path("listId") listId: String): Response<Unit>

    /** The entries of the list or collection [id], each given by its text (DispatchSuspendLambda). */
    @FormUrlEncoded
    @POST("api/v1/lists/{id}/entries")
    suspend fun addEntry(@Path("id") id: String, @Field("text") text: String?): Response<Unit>

    @FormUrlEncoded
    @PUT("api/v1/lists/{id}/entries")
    suspend fun editEntry(@Path("id") id: String, @Field("text") text: String?): Response<Unit>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/v1/lists/{id}/entries", hasBody = true)
    suspend fun removeEntry(@Path("id") id: String, @Field("text") text: String?): Response<Unit>

    @FormUrlEncoded
    @POST("api/v1/lists/{id}/entries/restore")
    suspend fun restoreEntry(@Path("id") id: String, @Field("text") text: String?): Response<Unit>

    /** The active account's filters as the v1 API gives them, a phrase each (FiltersActivity). */
    @GET("api/v1/filters")
    suspend fun getFiltersV1(): List<LegacyFilter>

    /** The active account's filters as the v2 API gives them (FiltersViewModel). */
    @GET("api/v2/filters")
    suspend fun getFiltersV2(): List<PoFilter>

    /** A v1 filter: the phrase, the contexts it acts in, whether it drops statuses for good, whole words only, seconds to live. */
    @FormUrlEncoded
    @POST("api/v1/filters")
    suspend fun createFilter(
        @Field("phrase") phrase: String,
        @Field("context[]") context: List<String>,
        @Field("irreversible") irreversible: Boolean?,
        @Field("whole_word") wholeWord: Boolean?,
        @Field("expires_in") expiresIn: Int?,
    ): LegacyFilter

    @DELETE("api/v1/filters/{id}")
    suspend fun deleteFilterV1(@Path("id") id: String): Response<Unit>

    @FormUrlEncoded
    @PUT("api/v1/filters/{id}")
    suspend fun updateFilterV1(
        @Path("id") id: String,
        @Field("phrase") phrase: String,
        @Field("context[]") context: List<String>,
        @Field("irreversible") irreversible: Boolean?,
        @Field("whole_word") wholeWord: Boolean?,
        @Field("expires_in") expiresIn: Int?,
    ): LegacyFilter

    /** A v2 filter's title, action ("warn" or "hide") and seconds to live (null: for good), by PUT (kind 0) or PATCH (kind 1). */
    @FormUrlEncoded
    @PUT("api/v2/filters/{id}")
    suspend fun putFilterV2(
        @Path("id") id: String,
        @Field("filter_action") action: String,
        @Field("title") title: String,
        @Field("expires_in") expiresIn: Int?,
    ): PoFilter

    @FormUrlEncoded
    @PATCH("api/v2/filters/{id}")
    suspend fun patchFilterV2(
        @Path("id") id: String,
        @Field("filter_action") action: String,
        @Field("title") title: String,
        @Field("expires_in") expiresIn: Int?,
    ): PoFilter

    /** ProfileUpdater's two calls, each handing its own continuation. */
    @Suppress("UNCHECKED_CAST")
    fun updateProfile(caseId: String, state: String, label: String, count: Int?, continuation: Continuation<*>): Any? =
        (suspend { putFilterV2(caseId, state, label, count) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<PoFilter>)

    @Suppress("UNCHECKED_CAST")
    fun patchProfile(caseId: String, state: String, label: String, count: Int?, continuation: Continuation<*>): Any? =
        (suspend { patchFilterV2(caseId, state, label, count) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<PoFilter>)

    /** An account's statuses from the instance [instanceUrl]: those tagged [listName], or those before [accountId2]; [maxId] is the page size. */
    @GET("api/v1/accounts/{id}/statuses")
    suspend fun fetchPage(
        @Header(DOMAIN_HEADER) instanceUrl: String,
        @Path("id") accountId: String,
        @Query("tagged") listName: String?,
        @Query("max_id") accountId2: String?,
        @Query("page") page: Int,
        @Query("limit") maxId: Int,
    ): List<Status>

    /** An account's statuses (see the accountStatuses extension, which takes whether replies show). */
    @GET("api/v1/accounts/{id}/statuses")
    suspend fun accountStatusesExcluding(
        @Path("id") accountId: String,
        @Query("exclude_replies") excludeReplies: Boolean,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** A page of an account's statuses, without replies, with media only or pinned only where those are true. */
    @GET("api/v1/accounts/{id}/statuses")
    suspend fun fetchFilteredPage(
        @Path("id") accountId: String,
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
        @Query("exclude_replies") excludeReplies: Boolean?,
        @Query("only_media") onlyMedia: Boolean?,
        @Query("pinned") pinned: Boolean?,
    ): Response<List<Status>>

    @GET("api/v1/accounts/{id}/statuses?pinned=true")
    suspend fun pinnedStatuses(
        @Path("id") accountId: String,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** An account's statuses with media (the profile's media page). */
    @GET("api/v1/accounts/{id}/statuses?only_media=true")
    suspend fun accountMediaStatuses(
        @Path("id") accountId: String,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    @GET("api/v1/favourites")
    suspend fun favourites(@Query("max_id") maxId: String?, @Query("limit") limit: Int?): Response<List<Status>>

    @GET("api/v1/bookmarks")
    suspend fun bookmarks(@Query("max_id") maxId: String?, @Query("limit") limit: Int?): Response<List<Status>>

    /** The groups the server lists for the active account (the groups list), a page by offset. */
    @GET("api/v1/groups")
    suspend fun groups(@Query("offset") offset: Int, @Query("limit") limit: Int): List<Account3>

    /** A group's members (AccountListType.GROUP_MEMBERS). */
    @GET("api/v1/groups/{id}/members")
    suspend fun groupMembers(@Path("id") groupId: String): List<Account3>

    /** Makes a group of the given name and description; the server answers with the new group. */
    @POST("api/v1/groups")
    suspend fun createGroup(@Body request: GroupCreateRequest): Account3

    /** Sets a group's description (its admins may); the server answers with the group. */
    @FormUrlEncoded
    @PUT("api/v1/groups/{id}")
    suspend fun updateGroup(@Path("id") groupId: String, @Field("note") description: String?): Account3

    /** The groups in which the active account holds the given relation (ModerationViewModel asks for "moderating"), a page by offset. */
    @GET("api/v1/groups")
    suspend fun accountsByRelation(@Query("relation") relation: String, @Query("offset") offset: Int, @Query("limit") limit: Int): List<Account3>

    /** Takes a post out of the group it was sent to (the group's admins may). */
    @DELETE("api/v1/groups/statuses/{id}")
    suspend fun deleteFromGroup(@Path("id") statusId: String)

    @GET("api/v1/timelines/group/{groupId}")
    suspend fun groupTimeline(
        @Path("groupId") groupId: String,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int?,
    ): Response<List<Status>>

    /** The post actions that RequestRunner sends and confirms. */
    @GET("api/v1/statuses/{id}")
    suspend fun getStatus(@Path("id") statusId: String): Status

    /** The statuses with these ids (those the server no longer has are left out). */
    @GET("api/v1/statuses")
    suspend fun getStatuses(@Query("id[]") statusIds: List<String>): List<Status>

    /** Accounts whose address starts with the query (the error mapper's lookup by e-mail). */
    @GET("api/v1/accounts/search")
    suspend fun searchAccounts(
        @Query("q") query: String,
        @Query("resolve") resolve: Boolean?,
        @Query("limit") limit: Int?,
        @Query("following") following: Boolean?,
    ): List<AccountRef>

    /** Search (PagedTimelineSource pages it by type; a link lookup resolves one address with it). */
    @GET("api/v2/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("type") type: String? = null,
        @Query("resolve") resolve: Boolean? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("following") following: Boolean? = null,
    ): SearchResults

    /** A search in [region] of [categories], in [sortOrders]' order (SearchRequestJob's request). */
    @GET("api/v2/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("region") region: String,
        @Query("limit") pageSize: Int?,
        @Query("categories[]") categories: Set<String>,
        @Query("include_archived") includeArchived: Boolean?,
        @Query("sort[]") sortOrders: List<String>,
    ): SearchResults

    /** The post that StatusPager shows alone. */
    @GET("api/v1/statuses/{id}")
    suspend fun fetchStatusById(@Path("id") statusId: String): Status

    /** The statuses a post answers and the answers below it (its thread). */
    @GET("api/v1/statuses/{id}/context")
    suspend fun statusContext(@Path("id") statusId: String): StatusContext

    /** The server's custom emojis (the emoji picker's server list, SuspendTaskCoroutine kind 10). */
    @GET("api/v1/custom_emojis")
    suspend fun customEmojis(): List<CustomEmoji2>

    /** The account's direct conversations (ConversationViewModel finds one by its accounts). */
    @GET("api/v1/conversations")
    suspend fun conversations(): List<Conversation>

    /** A new post: the direct conversation's message (ConversationViewModel.send), answering [inReplyToId]. */
    @FormUrlEncoded
    @POST("api/v1/statuses")
    suspend fun createStatus(
        @Field("status") text: String,
        @Field("visibility") visibility: String,
        @Field("in_reply_to_id") inReplyToId: String?,
    ): Status

    @POST("api/v1/statuses/{id}/favourite")
    suspend fun favouriteStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/unfavourite")
    suspend fun unfavouriteStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/reblog")
    suspend fun reblogStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/unreblog")
    suspend fun unreblogStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/bookmark")
    suspend fun bookmarkStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/unbookmark")
    suspend fun unbookmarkStatus(@Path("id") statusId: String): Status

    @DELETE("api/v1/statuses/{id}")
    suspend fun deleteStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/pin")
    suspend fun pinStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/unpin")
    suspend fun unpinStatus(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/mute")
    suspend fun muteConversation(@Path("id") statusId: String): Status

    @POST("api/v1/statuses/{id}/unmute")
    suspend fun unmuteConversation(@Path("id") statusId: String): Status

    @GET("api/v1/announcements")
    suspend fun fetchAnnouncements(): List<Announcement>

    @POST("api/v1/announcements/{id}/dismiss")
    suspend fun dismissAnnouncement(@Path("id") announcementId: String): Response<Unit>

    @PUT("api/v1/announcements/{id}/reactions/{name}")
    suspend fun addAnnouncementReaction(@Path("id") announcementId: String, @Path("name") name: String): Response<Unit>

    @DELETE("api/v1/announcements/{id}/reactions/{name}")
    suspend fun removeAnnouncementReaction(@Path("id") announcementId: String, @Path("name") name: String): Response<Unit>

    /** The account's notifications newer than sinceId (all when null) of the given types (all when null), newest first. */
    @GET("api/v1/notifications")
    suspend fun getNotifications(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Query("since_id") sinceId: String?,
        @Query("types[]") types: List<String>?,
    ): List<Notification>

    /** The account's notifications older than maxId and newer than sinceId, of the given types less the excluded ones. */
    @GET("api/v1/notifications")
    suspend fun getNotificationsPage(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int?,
        @Query("exclude_types[]") excludeTypes: List<String>,
        @Query("include_filtered") includeFiltered: Boolean?,
        @Query("types[]") types: List<String>?,
    ): List<Notification>

    /** The pending notification requests (senders whose notifications the policy filtered). */
    @GET("api/v1/notifications/requests")
    suspend fun notificationRequests(): List<NotificationRequest>

    /** The account's notification policy. */
    @GET("api/v2/notifications/policy")
    suspend fun notificationPolicy(): NotificationPolicy

    /** Accepts a filtered notification request: its notifications join the account's. */
    @POST("api/v1/notifications/requests/{id}/accept")
    suspend fun acceptNotificationRequest(@Path("id") id: String): Response<Unit>

    /** Dismisses a filtered notification request. */
    @POST("api/v1/notifications/requests/{id}/dismiss")
    suspend fun dismissNotificationRequest(@Path("id") id: String): Response<Unit>

    /** Whether the notifications of accepted requests have been merged in yet. */
    @GET("api/v1/notifications/requests/merged")
    suspend fun notificationRequestsMerged(): SyncState

    /** The account's credentials as a response, whose status tells whether its token still works (RetryingCallRunner.requireSuccess). */
    @GET("api/v1/accounts/verify_credentials")
    suspend fun verify(): Response<Account3>

    /** Marks the conversation read (RetryingCallRunner.updateReadState). */
    @POST("api/v1/conversations/{id}/read")
    suspend fun markRead(@Path("id") id: String): Response<Unit>

    /** Marks the conversation unread again (RetryingCallRunner.updateReadState). */
    @POST("api/v1/conversations/{id}/unread")
    suspend fun markUnread(@Path("id") id: String): Response<Unit>

    /** Clears all of the account's notifications (the answer is an empty object). */
    @POST("api/v1/notifications/clear")
    suspend fun clearNotifications(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
    ): okhttp3.ResponseBody

    /** The read markers of the named timelines ("notifications"), keyed by timeline. */
    @GET("api/v1/markers")
    suspend fun getMarkers(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Query("timeline[]") timelines: List<String>,
    ): Map<String, ReadMarker>

    /** Has the server push the account's notifications of the alerts' types to a web push endpoint, encrypted for its keys. */
    @FormUrlEncoded
    @POST("api/v1/push/subscription")
    suspend fun subscribePushNotifications(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Field("subscription[endpoint]") endpoint: String,
        @Field("subscription[keys][p256dh]") publicKey: String,
        @Field("subscription[keys][auth]") authSecret: String,
        @retrofit2.http.FieldMap alerts: Map<String, Boolean>,
    ): PushSubscriptionResponse

    /** Ends the account's push subscription. */
    @DELETE("api/v1/push/subscription")
    suspend fun unsubscribePushNotifications(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
    ): Response<Unit>

    @FormUrlEncoded
    @POST("api/v1/markers")
    suspend fun updateMarkers(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Field("notifications[last_read_id]") notificationsLastReadId: String,
    ): Map<String, ReadMarker>

    /** The relationships of this account with the given accounts. */
    @GET("api/v1/accounts/relationships")
    suspend fun fetchAccountFilters(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Query("id[]") accountIds: List<String>,
    ): List<Relationship>

    /** An account by its id. */
    @GET("api/v1/accounts/{id}")
    suspend fun account(@Path("id") accountId: String): Account3

    /** The account's declared and verified aliases (the account settings' alias list). */
    @GET("api/v1/accounts/{id}/aliases/all")
    suspend fun accountAliases(@Path("id") accountId: String): ApiResponse<AliasesResult>

    /** Removes the declared alias [id]; the answer lists the aliases left. */
    @DELETE("api/v1/settings/aliases/{id}")
    suspend fun fetchText(@Path("id") id: String): ApiResponse<AliasesResult>

    /** Declares the account the query names as an alias; the answer lists the aliases now declared. */
    @POST("api/v1/settings/aliases")
    suspend fun fetchTextWith(@Body query: TextQuery): ApiResponse<AliasesResult>

    /** Has the server fetch the account's activities ([request]'s collection, its outbox). */
    @POST("api/v1/accounts/{id}/load_activities")
    suspend fun loadActivities(@Path("id") accountId: String, @Body request: LoadActivitiesRequest): Response<Unit>

    /** Sets a new password for the account (the account settings' password row). */
    @FormUrlEncoded
    @POST("api/v1/settings/change_password")
    suspend fun changePassword(@Field("new_password") newPassword: String): Response<Unit>

    /** Moves the followers of the account at [fromActorId] (listed in [followersCsv]) to this account. */
    @FormUrlEncoded
    @POST("api/v1/settings/move_followers")
    suspend fun moveFollowers(@Field("from_actor_id") fromActorId: String, @Field("followers_csv") followersCsv: String): Response<Unit>

    /** The addresses of the accounts the account follows, one a line. */
    @GET("api/v1/settings/export_follows")
    suspend fun exportFollows(): Response<okhttp3.ResponseBody>

    /** The addresses of the account's followers, one a line. */
    @GET("api/v1/settings/export_followers")
    suspend fun exportFollowers(): Response<okhttp3.ResponseBody>

    /** Follows every account the CSV names. */
    @POST("api/v1/settings/import_follows")
    suspend fun importFollows(@Body body: FollowsImport): Response<Unit>

    /** Deletes the account on its server. */
    @POST("api/v1/settings/delete_account")
    suspend fun deleteAccount(): Response<Unit>

    /** The accounts that follow the account (AccountListType.FOLLOWERS). */
    @GET("api/v1/accounts/{id}/followers")
    suspend fun accountFollowers(@Path("id") accountId: String): List<Account3>

    /** The accounts the account follows (AccountListType.FOLLOWS). */
    @GET("api/v1/accounts/{id}/following")
    suspend fun accountFollowing(@Path("id") accountId: String): List<Account3>

    /** The accounts the asker follows that follow the account (the discovery screen's familiar followers). */
    @GET("api/v1/accounts/familiar_followers")
    suspend fun familiarFollowers(@Query("id[]") accountId: String): List<FamiliarFollowers>

    /** The server's profile directory (AccountListType.DIRECTORY): order "active" or "new". */
    @GET("api/v1/directory")
    suspend fun directory(
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("local") local: Boolean? = null,
        @Query("order") order: String? = null,
    ): List<Account3>

    /** A page of the profile directory by offset: the local accounts alone unless [remote]. */
    @Suppress("UNCHECKED_CAST")
    fun getPage(offset: Int, limit: Int, remote: Boolean, continuation: Continuation<*>): Any? =
        (suspend { directory(offset, limit, !remote) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<List<Account3>>)

    /** The active account's relationships with the given accounts. */
    @GET("api/v1/accounts/relationships")
    suspend fun relationships(@Query("id[]") accountIds: List<String>): List<Relationship>

    @FormUrlEncoded
    @POST("api/v1/accounts/{id}/follow")
    suspend fun followAccount(
        @Path("id") accountId: String,
        @Field("reblogs") showReblogs: Boolean? = null,
        @Field("notify") notify: Boolean? = null,
        @Field("languages[]") languages: List<String>? = null,
    ): Relationship

    @POST("api/v1/accounts/{id}/unfollow")
    suspend fun unfollowAccount(@Path("id") accountId: String): Relationship

    @POST("api/v1/accounts/{id}/block")
    suspend fun blockAccount(@Path("id") accountId: String): Relationship

    @POST("api/v1/accounts/{id}/unblock")
    suspend fun unblockAccount(@Path("id") accountId: String): Relationship

    /** Mutes the account; duration in seconds, 0 for no end. */
    @FormUrlEncoded
    @POST("api/v1/accounts/{id}/mute")
    suspend fun muteAccount(
        @Path("id") accountId: String,
        @Field("notifications") notifications: Boolean? = null,
        @Field("duration") duration: Int? = null,
    ): Relationship

    @POST("api/v1/accounts/{id}/unmute")
    suspend fun unmuteAccount(@Path("id") accountId: String): Relationship

    @POST("api/v1/accounts/{id}/remove_from_followers")
    suspend fun removeFromFollowers(@Path("id") accountId: String): Relationship

    /** The accounts asking to follow the active account (AccountListType.FOLLOW_REQUESTS). */
    @GET("api/v1/follow_requests")
    suspend fun followRequests(): List<Account3>

    /** The accounts the active account asked to follow that have not answered yet, Pleroma's and Akkoma's (AccountListType.OUTGOING_FOLLOW_REQUESTS). */
    @GET("api/v1/pleroma/outgoing_follow_requests")
    suspend fun outgoingFollowRequests(): List<Account3>

    /**
     * The account lists that ListPageLoader pages through, a page after [maxId] each. Each takes the
     * loader's continuation and resumes it with the answer as an ApiResult (see executePagedRequest).
     */
    fun fetchPage(maxId: String?, sinceId: String?, limit: Int, continuation: Continuation<*>): Any? =
        resumeWithApiResult(continuation) { endorsementsPage(maxId, sinceId, limit) }

    fun fetchRequests(maxId: String?, sinceId: String?, limit: Int, continuation: Continuation<*>): Any? =
        resumeWithApiResult(continuation) { followRequestsPage(maxId, sinceId, limit) }

    fun fetchRelations(mutual: Boolean?, maxId: String?, sinceId: String?, limit: Int, continuation: Continuation<*>): Any? =
        resumeWithApiResult(continuation) { relationsPage(mutual, maxId, sinceId, limit) }

    fun fetchBlocked(maxId: String?, sinceId: String?, limit: Int, continuation: Continuation<*>): Any? =
        resumeWithApiResult(continuation) { blocksPage(maxId, sinceId, limit) }

    fun fetchMuted(maxId: String?, sinceId: String?, limit: Int, continuation: Continuation<*>): Any? =
        resumeWithApiResult(continuation) { mutesPage(maxId, sinceId, limit) }

    fun searchAccounts(
        query: String?,
        maxId: String?,
        sinceId: String?,
        limit: Int,
        offset: Int?,
        following: Boolean?,
        resolve: Boolean,
        continuation: Continuation<*>,
    ): Any? = resumeWithApiResult(continuation) { searchAccountsPage(query, maxId, sinceId, limit, offset, following, resolve) }

    @GET("api/v1/endorsements")
    suspend fun endorsementsPage(@Query("max_id") maxId: String?, @Query("since_id") sinceId: String?, @Query("limit") limit: Int): Response<List<Account3>>

    @GET("api/v1/follow_requests")
    suspend fun followRequestsPage(@Query("max_id") maxId: String?, @Query("since_id") sinceId: String?, @Query("limit") limit: Int): Response<List<Account3>>

    @GET("api/v1/accounts/relations")
    suspend fun relationsPage(@Query("mutual") mutual: Boolean?, @Query("max_id") maxId: String?, @Query("since_id") sinceId: String?, @Query("limit") limit: Int): Response<List<Account3>>

    @GET("api/v1/blocks")
    suspend fun blocksPage(@Query("max_id") maxId: String?, @Query("since_id") sinceId: String?, @Query("limit") limit: Int): Response<List<Account3>>

    @GET("api/v1/mutes")
    suspend fun mutesPage(@Query("max_id") maxId: String?, @Query("since_id") sinceId: String?, @Query("limit") limit: Int): Response<List<Account3>>

    @GET("api/v1/accounts/search")
    suspend fun searchAccountsPage(
        @Query("q") query: String?,
        @Query("max_id") maxId: String?,
        @Query("since_id") sinceId: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("following") following: Boolean?,
        @Query("resolve") resolve: Boolean,
    ): Response<List<Account3>>

    @POST("api/v1/follow_requests/{id}/authorize")
    suspend fun authorizeFollowRequest(@Path("id") accountId: String): Relationship

    @POST("api/v1/follow_requests/{id}/reject")
    suspend fun rejectFollowRequest(@Path("id") accountId: String): Relationship

    /** The domains the active account hides. */
    @GET("api/v1/domain_blocks")
    suspend fun domainBlocks(): List<String>

    /** A page of the domains the active account hides, after [maxId]; its Link header names the next. */
    @GET("api/v1/domain_blocks")
    suspend fun domainBlocksPage(@Query("max_id") maxId: String?): Response<List<String>>

    /** Hides a domain for the active account. */
    @FormUrlEncoded
    @POST("api/v1/domain_blocks")
    suspend fun blockDomain(@Field("domain") domain: String): Response<Unit>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/v1/domain_blocks", hasBody = true)
    suspend fun unblockDomain(@Field("domain") domain: String): Response<Unit>

    /** The instance's v1 information (InstanceInfoRepository reads its version and limits). */
    @GET("api/v1/instance")
    suspend fun getInstance(@Header(DOMAIN_HEADER) domain: String): JsonObject

    /** The instance's node-info index: the addresses of its node-info documents. */
    @GET(".well-known/nodeinfo")
    suspend fun getNodeInfoIndex(@Header(DOMAIN_HEADER) domain: String): NodeInfoIndex

    /** A node-info document at the address its index gives. */
    @GET
    suspend fun getNodeInfo(@Url url: String): JsonObject

    /** Sets the active account's private note on the account. */
    @FormUrlEncoded
    @POST("api/v1/accounts/{id}/note")
    suspend fun updateAccountNote(@Path("id") accountId: String, @Field("comment") note: String): Relationship

    /**
     * The profile editor's save (ProfileUpdateCoroutine): each part sent replaces the account's
     * value; a null part is left out.
     */
    @Multipart
    @PATCH("api/v1/accounts/update_credentials")
    suspend fun updateProfile(
        @Part("display_name") displayName: okhttp3.RequestBody?,
        @Part("note") note: okhttp3.RequestBody?,
        @Part("locked") locked: okhttp3.RequestBody?,
        @Part avatar: okhttp3.MultipartBody.Part?,
        @Part header: okhttp3.MultipartBody.Part?,
        @PartMap fields: HashMap<String, okhttp3.RequestBody>,
    ): Account3

    /** The profile fields as JSON (`fields_attributes`), where the server takes them so. */
    @PATCH("api/v1/accounts/update_credentials")
    suspend fun updateProfileFieldsJson(@Body body: Map<String, @JvmSuppressWildcards Any?>): Account3

    /** The account's mention policy (the editor's spinner). */
    @FormUrlEncoded
    @PATCH("api/v1/accounts/update_credentials")
    suspend fun updateSource(@Field("mention_policy") mentionPolicy: String): Account3

    /** The account's posting defaults (its source): each part sent replaces the account's value; a null part is left out. */
    @FormUrlEncoded
    @PATCH("api/v1/accounts/update_credentials")
    suspend fun updatePostingDefaults(
        @Field("source[privacy]") privacy: String?,
        @Field("source[sensitive]") sensitive: Boolean?,
        @Field("source[language]") language: String?,
    ): Account3

    /** Reports the account to its server's moderators, with the statuses picked (ReportActivity). */
    @FormUrlEncoded
    @POST("api/v1/reports")
    suspend fun report(
        @Field("account_id") accountId: String,
        @Field("status_ids[]") statusIds: List<String>,
        @Field("comment") comment: String,
    ): JsonObject

    companion object {
        const val DOMAIN_HEADER = "domain"
    }

    /** The server's trending posts (the discovery screen), a page by offset. */
    @GET("api/v1/trends/statuses")
    suspend fun trendingStatuses(@Query("offset") offset: Int, @Query("limit") limit: Int): List<Status>

    /** The hashtag of that name, with whether the account follows it. */
    @GET("api/v1/tags/{name}")
    suspend fun hashtag(@Path("name") name: String): FollowedTag

    /** The hashtags the account follows (the discovery screen's followed tags). */
    @GET("api/v1/followed_tags")
    suspend fun followedTags(): List<Status.Tag>

    /** The hashtags an account features on its profile (the discovery screen's featured tags). */
    @GET("api/v1/accounts/{id}/featured_tags")
    suspend fun featuredTags(@Path("id") accountId: String): List<FeaturedTag>

    /** The accounts an account features on its profile (the discovery screen's featured accounts). */
    @GET("api/v1/accounts/{id}/endorsements")
    suspend fun accountEndorsements(@Path("id") accountId: String): List<Account3>

    /** The server's trending hashtags (the discovery screen), a page by offset. */
    @GET("api/v1/trends/tags")
    suspend fun trendingTags(@Query("offset") offset: Int, @Query("limit") limit: Int): List<Status.Tag>

    /** The server's emoji packs (Pleroma), a page by number from 1, with their count. */
    @GET("api/v1/pleroma/emoji/packs")
    suspend fun emojiPacks(@Query("page") page: Int, @Query("page_size") pageSize: Int): EmojiPackList

    /** The server's trending links (the discovery screen), a page by offset. */
    @GET("api/v1/trends/links")
    suspend fun trendingLinks(@Query("offset") offset: Int, @Query("limit") limit: Int): List<MastodonTrendLink>

    /** The account's scheduled statuses (ScheduledViewModel pages them by the last id). */
    @GET("api/v1/scheduled_statuses")
    suspend fun scheduledStatuses(@Query("limit") limit: Int?, @Query("max_id") maxId: String?): List<ScheduledStatus>

    @DELETE("api/v1/scheduled_statuses/{id}")
    suspend fun deleteScheduledStatus(@Path("id") id: String): Response<Unit>

    /** Moves a scheduled status to a new time (PostRepository keeps a rescheduled post's id). */
    @FormUrlEncoded
    @PUT("api/v1/scheduled_statuses/{id}")
    suspend fun rescheduleStatus(@Path("id") id: String, @Field("scheduled_at") scheduledAt: String?): Response<ScheduledStatus>

    /** A new status from the outbox; the idempotency key (the outbox row's id) keeps a resend from posting twice. */
    @POST("api/v1/statuses")
    suspend fun postStatus(@Header("Idempotency-Key") idempotencyKey: String, @Body body: NewStatusBody): Response<Status>

    /** An edit of a posted status from the outbox. */
    @PUT("api/v1/statuses/{id}")
    suspend fun editStatus(@Path("id") statusId: String, @Body body: StatusEditBody): Status

    /** A Pleroma chat message as the account ([auth], [domain]) sends it; the idempotency key keeps a resend from posting twice. */
    @POST("api/v1/pleroma/chats/{id}/messages")
    suspend fun sendChatMessage(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Path("id") chatId: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: ChatMessageBody,
    ): Response<ChatMessage>

    /** A new status as the account ([auth], [domain]) sends it; the idempotency key keeps a resend from posting twice. */
    @POST("api/v1/statuses")
    suspend fun sendStatus(
        @Header("Authorization") auth: String,
        @Header(DOMAIN_HEADER) domain: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: NewStatusBody,
    ): Response<Status>

    /** A Pleroma chat message from the outbox. */
    @POST("api/v1/pleroma/chats/{id}/messages")
    suspend fun postChatMessage(@Path("id") chatId: String, @Body body: ChatMessageBody): Response<ChatMessage>

    /** A chat's latest messages, newest first (PostRepository looks for a message already posted). */
    @GET("api/v1/pleroma/chats/{id}/messages")
    suspend fun chatMessages(@Path("id") chatId: String, @Query("limit") limit: Int?): Response<List<ChatMessage>>

    /** Uploads a media file with its description. */
    @Multipart
    @POST("api/v2/media")
    suspend fun uploadMedia(@Part file: okhttp3.MultipartBody.Part, @Part("description") description: okhttp3.RequestBody?): com.fenbevex.tusky.entity.Attachment

    /** A post's versions, the first first (the discovery screen's edit history). */
    @GET("api/v1/statuses/{id}/history")
    suspend fun statusHistory(@Path("id") statusId: String): List<StatusRevision>

    /** A post's emoji reactions, each with the accounts that gave it (the reactions sheet, StatusReactionsDialog). */
    @GET("api/v1/pleroma/statuses/{id}/reactions")
    suspend fun statusReactions(@Path("id") statusId: String): List<EmojiReaction>

    /** Reacts to a post with the emoji (the asker's reaction); the post as it is then. */
    @PUT("api/v1/pleroma/statuses/{id}/reactions/{emoji}")
    suspend fun addReaction(@Path("id") statusId: String, @Path("emoji") emoji: String): Status

    /** Takes the asker's reaction with the emoji back; the post as it is then. */
    @DELETE("api/v1/pleroma/statuses/{id}/reactions/{emoji}")
    suspend fun removeReaction(@Path("id") statusId: String, @Path("emoji") emoji: String): Status

    /** Votes in the poll for the options at the choices; the poll as it is then. */
    @POST("api/v1/polls/{id}/votes")
    suspend fun voteInPoll(@Path("id") pollId: String, @Body votes: PollVotes): Poll

    /** Sets the post's notification setting (Mitra's conversation tracking); the post as it is then. */
    @POST("api/v1/statuses/{id}/notification_setting")
    suspend fun updateNotificationPolicy(@Path("id") statusId: String, @Body policy: StatusNotificationPolicy): Status

    /** The server's translation of a status into the language (TranslationManager, Mastodon's). */
    @FormUrlEncoded
    @POST("api/v1/statuses/{id}/translate")
    suspend fun translate(@Path("id") statusId: String, @Field("lang") language: String): TranslatedStatus

    /** The languages the server translates from and into (TranslationManager, Akkoma's). */
    @GET("api/v1/akkoma/translation/languages")
    suspend fun getTranslationLanguages(): TranslationLanguageLists

    /** A status' content translated into the language, from the source (detected when null) (Akkoma's). */
    @GET("api/v1/statuses/{id}/translations/{language}")
    suspend fun translateWithSource(@Path("id") statusId: String, @Path("language") language: String, @Query("from") source: String?): TranslatedText

    /** The public posts of the server at the domain, older than maxId (the newest when null), at most limit. */
    @GET("api/v1/timelines/public")
    suspend fun domainEntries(@Header(DOMAIN_HEADER) domain: String, @Query("max_id") maxId: String?, @Query("limit") limit: Int): Response<List<Status>>

    /** The instance's v2 information (InstanceInfoRepository reads whether it translates). */
    @GET("api/v2/instance")
    suspend fun getInstanceV2(@Header(DOMAIN_HEADER) domain: String): JsonObject
}

/** The statuses under any of the hashtags (at least one), as TimelineViewModel's tag source asks. */
suspend fun ApiService.hashtagTimeline(hashtags: List<String>, maxId: String?, limit: Int?): Response<List<Status>> =
    hashtagTimeline(hashtags.first(), hashtags.drop(1), maxId, limit)

/**
 * A page of the timeline StatusPager shows: the one [timelineId] names under api/v1/timelines/, or
 * with none the federated timeline when [anon] (what is readable signed out) and else home.
 */
suspend fun ApiService.fetchTimeline(timelineId: String?, maxId: String? = null, sinceId: String? = null, limit: Int, anon: Boolean): List<Status> {
    val response = timelinePage(timelineId ?: if (anon) "public" else "home", maxId, sinceId, limit)
    if (!response.isSuccessful) throw retrofit2.HttpException(response)
    return response.body().orEmpty()
}

/** The status [statusId] amid its thread: up to [size] statuses, the ones it answers before it and the answers after. */
suspend fun ApiService.fetchStatusesAround(statusId: String, size: Int): List<Status> = kotlinx.coroutines.coroutineScope {
    val status = async { fetchStatusById(statusId) }
    val context = statusContext(statusId)
    val before = context.ancestors.filterIsInstance<Status>().takeLast((size - 1) / 2)
    val after = context.descendants.filterIsInstance<Status>().take(size - 1 - before.size)
    before + status.await() + after
}

/** A page of the account's notifications older than [maxId] (NotificationPager's later pages), [query] saying which types it leaves out. */
suspend fun ApiService.getNotificationsBefore(
    auth: String,
    domain: String,
    maxId: String,
    sinceId: String?,
    limit: Int,
    query: NotificationQuery,
    includeFiltered: Boolean,
    types: List<String>?,
): List<Notification> = getNotificationsPage(auth, domain, maxId, sinceId, limit, query.excludedTypes, includeFiltered, types)

/** An account's statuses, with its replies or without. */
suspend fun ApiService.accountStatuses(accountId: String, withReplies: Boolean, maxId: String?, limit: Int?): Response<List<Status>> =
    accountStatusesExcluding(accountId, !withReplies, maxId, limit)
