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

    /** The server's rules, which reports of rule violations name. */
    @GET("api/v1/instance/rules")
    suspend fun getRules(): List<MastodonRule>
}
