package unnamed

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Mastodon's admin API (the admin:read / admin:write scopes) as the Mastodon admin backend calls it:
 * domain blocks and the measures the federation screens show. Paths have no leading slash, so they
 * resolve against the base URL.
 */
interface AdminReportApi {
    /** One page of domain blocks, newest first; the Link header carries the next page. */
    @GET("api/v1/admin/domain_blocks")
    suspend fun fetchDomainBlocks(
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int,
    ): Response<List<MastodonDomainBlockResponse>>

    @POST("api/v1/admin/domain_blocks")
    suspend fun postBlock(@Body body: JsonObject): MastodonDomainBlockResponse

    @PUT("api/v1/admin/domain_blocks/{id}")
    suspend fun updateBlock(@Path("id") id: String, @Body body: JsonObject): MastodonDomainBlockResponse

    @DELETE("api/v1/admin/domain_blocks/{id}")
    suspend fun deleteBlock(@Path("id") id: String)

    /** The body names the keys, start_at and end_at, and an object of parameters for each key. */
    @POST("api/v1/admin/measures")
    suspend fun getMeasures(@Body body: JsonObject): List<MastodonMeasure>

    /** The body names the keys, start_at and end_at, and the limit of entries per key. */
    @POST("api/v1/admin/dimensions")
    suspend fun getDimensions(@Body body: JsonObject): List<MastodonDimension>

    /** One page of domain allows, newest first; the Link header carries the next page. */
    @GET("api/v1/admin/domain_allows")
    suspend fun fetchDomainAllows(
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int,
    ): Response<List<MastodonDomainAllowResponse>>

    @POST("api/v1/admin/domain_allows")
    suspend fun postAllow(@Body body: JsonObject): MastodonDomainAllowResponse

    @DELETE("api/v1/admin/domain_allows/{id}")
    suspend fun removeAllow(@Path("id") id: String)

    /** One page of reports, newest first, filtered by [query]; the Link header carries the next page. */
    @GET("api/v1/admin/reports")
    suspend fun getReports(
        @QueryMap query: Map<String, String>,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int,
    ): Response<List<MastodonReportResponse>>

    @GET("api/v1/admin/reports/{id}")
    suspend fun getReport(@Path("id") id: String): MastodonReportResponse

    @POST("api/v1/admin/reports/{id}/assign_to_self")
    suspend fun assign(@Path("id") id: String): MastodonReportResponse

    @POST("api/v1/admin/reports/{id}/unassign")
    suspend fun unassign(@Path("id") id: String): MastodonReportResponse

    @POST("api/v1/admin/reports/{id}/resolve")
    suspend fun resolve(@Path("id") id: String): MastodonReportResponse

    @POST("api/v1/admin/reports/{id}/reopen")
    suspend fun reopen(@Path("id") id: String): MastodonReportResponse

    /** The body names the category and, for rule violations, the rule_ids. */
    @PUT("api/v1/admin/reports/{id}")
    suspend fun setCategory(@Path("id") id: String, @Body body: JsonObject): MastodonReportResponse

    /** Trending links, [offset] into the list. */
    @GET("api/v1/admin/trends/links")
    suspend fun getLinks(@Query("offset") offset: Int, @Query("limit") limit: Int): List<MastodonTrendLink>

    /** Trending posts, [offset] into the list: statuses with the requires_review flag. */
    @GET("api/v1/admin/trends/statuses")
    suspend fun getPosts(@Query("offset") offset: Int, @Query("limit") limit: Int): List<JsonObject>

    /** Trending hashtags, [offset] into the list. */
    @GET("api/v1/admin/trends/tags")
    suspend fun getTags(@Query("offset") offset: Int, @Query("limit") limit: Int): List<MastodonAdminTag>

    /** One page of the publishers of trending links; the Link header carries the next page. */
    @GET("api/v1/admin/trends/links/publishers")
    suspend fun getPublishers(@Query("max_id") maxId: String?, @Query("limit") limit: Int): Response<List<TrendPublisher2>>

    /** [action] is "approve" or "reject". */
    @POST("api/v1/admin/trends/links/publishers/{id}/{action}")
    suspend fun reviewPublisher(@Path("id") id: String, @Path("action") action: String): TrendPublisher2

    @POST("api/v1/admin/trends/links/{id}/{action}")
    suspend fun reviewLink(@Path("id") id: String?, @Path("action") action: String): MastodonTrendLink

    @POST("api/v1/admin/trends/statuses/{id}/{action}")
    suspend fun reviewPost(@Path("id") id: String, @Path("action") action: String): JsonObject

    @POST("api/v1/admin/trends/tags/{id}/{action}")
    suspend fun reviewTag(@Path("id") id: String?, @Path("action") action: String): MastodonAdminTag

    /** One page of all the server's hashtags; the Link header carries the next page. */
    @GET("api/v1/admin/tags")
    suspend fun listTags(@Query("max_id") maxId: String?, @Query("limit") limit: Int): Response<List<MastodonAdminTag>>

    /** The hashtag of that name, with its id. */
    @GET("api/v1/tags/{name}")
    suspend fun searchTag(@Path("name") name: String): MastodonAdminTag

    @GET("api/v1/admin/tags/{id}")
    suspend fun getTag(@Path("id") id: String): MastodonAdminTag

    /** The body holds the trendable, usable and listable flags. */
    @PUT("api/v1/admin/tags/{id}")
    suspend fun updateTag(@Path("id") id: String?, @Body body: JsonObject): MastodonAdminTag

    /** The server's rules, which reports of rule violations name. */
    @GET("api/v1/instance/rules")
    suspend fun getRules(): List<MastodonRule>

    /** One page of accounts matching the v2 filters in [params], newest first; the Link header carries the next page. */
    @GET("api/v2/admin/accounts")
    suspend fun listAccounts(
        @QueryMap params: Map<String, String>,
        @Query("max_id") maxId: String?,
        @Query("limit") limit: Int,
    ): Response<List<ApiAccount>>

    @GET("api/v1/admin/accounts/{id}")
    suspend fun getAccount(@Path("id") id: String): ApiAccount

    /** Warns, marks sensitive, silences, disables or suspends the account (the body's type). */
    @POST("api/v1/admin/accounts/{id}/action")
    suspend fun performAction(@Path("id") id: String, @Body body: JsonObject)

    @POST("api/v1/admin/accounts/{id}/unsensitive")
    suspend fun unsensitize(@Path("id") id: String): ApiAccount

    @POST("api/v1/admin/accounts/{id}/unsilence")
    suspend fun unsilence(@Path("id") id: String): ApiAccount

    @POST("api/v1/admin/accounts/{id}/enable")
    suspend fun enable(@Path("id") id: String): ApiAccount

    @POST("api/v1/admin/accounts/{id}/unsuspend")
    suspend fun unsuspend(@Path("id") id: String): ApiAccount

    @POST("api/v1/admin/accounts/{id}/approve")
    suspend fun approve(@Path("id") id: String): ApiAccount

    @POST("api/v1/admin/accounts/{id}/reject")
    suspend fun reject(@Path("id") id: String): ApiAccount

    @DELETE("api/v1/admin/accounts/{id}")
    suspend fun delete(@Path("id") id: String): ApiAccount

    /** Removes any account's status (a reported post's moderation menu). */
    @DELETE("api/v1/admin/statuses/{id}")
    suspend fun deleteStatus(@Path("id") id: String)

    /** Sets a status' sensitive flag (the body's sensitive). */
    @PUT("api/v1/admin/statuses/{id}")
    suspend fun updateStatus(@Path("id") id: String, @Body body: JsonObject)

    /** One page of IP blocks; the Link header carries the next page. */
    @GET("api/v1/admin/ip_blocks")
    suspend fun getIpBlocks(@Query("max_id") maxId: String?, @Query("limit") limit: Int): Response<List<IpBlock2>>

    @GET("api/v1/admin/ip_blocks/{id}")
    suspend fun ipBlock(@Path("id") id: String): IpBlock2

    @POST("api/v1/admin/ip_blocks")
    suspend fun createIpBlock(@Body body: JsonObject): IpBlock2

    @PUT("api/v1/admin/ip_blocks/{id}")
    suspend fun updateIpBlock(@Path("id") id: String, @Body body: JsonObject): IpBlock2

    @DELETE("api/v1/admin/ip_blocks/{id}")
    suspend fun deleteIpBlock(@Path("id") id: String)

    /** One page of canonical e-mail blocks; the Link header carries the next page. */
    @GET("api/v1/admin/canonical_email_blocks")
    suspend fun getCanonicalEmailBlocks(@Query("max_id") maxId: String?, @Query("limit") limit: Int): Response<List<MastodonCanonicalEmailBlock>>

    @POST("api/v1/admin/canonical_email_blocks")
    suspend fun createCanonicalEmailBlock(@Body body: JsonObject): MastodonCanonicalEmailBlock

    /** The canonical e-mail blocks that match the body's e-mail address. */
    @POST("api/v1/admin/canonical_email_blocks/test")
    suspend fun findCanonicalEmailBlocks(@Body body: JsonObject): List<MastodonCanonicalEmailBlock>

    @DELETE("api/v1/admin/canonical_email_blocks/{id}")
    suspend fun deleteCanonicalEmailBlock(@Path("id") id: String)

    /** One page of e-mail domain blocks; the Link header carries the next page. */
    @GET("api/v1/admin/email_domain_blocks")
    suspend fun getEmailDomainBlocks(@Query("max_id") maxId: String?, @Query("limit") limit: Int): Response<List<EmailDomainBlock>>

    @POST("api/v1/admin/email_domain_blocks")
    suspend fun createEmailDomainBlock(@Body body: JsonObject): EmailDomainBlock

    @DELETE("api/v1/admin/email_domain_blocks/{id}")
    suspend fun deleteEmailDomainBlock(@Path("id") id: String)
}
