/*
 * Declares a Retrofit service for a server's admin endpoints, plus a few instance and account
 * reads, with each method written as a Kotlin suspend function: the trailing Continuation receives
 * the decoded body, and the returned Object is either the result or the coroutine-suspended
 * marker. Form endpoints send their fields url-encoded. Emoji and instance edits send multipart
 * parts that the caller builds. Paged lists come back wrapped in Response, so callers can read the
 * status and headers as well as the body. Several methods share a {kind} path segment, so the
 * string passed decides which admin collection is reached.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.MultipartBody;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdminApi {

    /**
     * Fills in default arguments for listAccountsV2: a set bit in mask means the caller left that
     * argument out and null is sent, and a clear bit uses the default. Bit 1 controls origin
     * (default "local"), bit 2 controls status (default "pending") and bit 8 controls username
     * (default the passed username). For example, mask 0 queries origin=local, status=pending and
     * the username, while mask 3 drops origin and status. Permissions, display name, domain,
     * email, ip and max_id are always null whatever the mask, and limit is passed straight
     * through.
     */
    static Object listAccountsV2$default(AdminApi adminApi, String username, Integer limit, ContinuationImpl continuation, int mask) {
        // Retrofit leaves null query values out of the URL, so a null here removes that filter
        // rather than sending an empty one.
        return adminApi.listAccountsV2((mask & 1) != 0 ? null : "local", (mask & 2) != 0 ? null : "pending", null,
                (mask & 8) != 0 ? null : username, null, null, null, null, null, limit, continuation);
    }

    /**
     * priority, as_draft and adopt_orphans are primitives and so are always sent; a null
     * remove_retracted or null fetch credentials are skipped by Retrofit and left out of the form.
     */
    @POST("api/v1/admin/domain_permission_subscriptions")
    @FormUrlEncoded
    Object createPermissionSubscription(@Field("permission_type") String permissionType, @Field("uri") String uri,
            @Field("content_type") String contentType, @Field("title") String title, @Field("priority") int priority,
            @Field("as_draft") boolean asDraft, @Field("adopt_orphans") boolean adoptOrphans,
            @Field("remove_retracted") Boolean removeRetracted, @Field("fetch_username") String fetchUsername,
            @Field("fetch_password") String fetchPassword, Continuation<? super RelaySubscription> continuation);

    /**
     * The {kind} segment picks the admin collection, so this one DELETE serves whichever
     * permission kind the caller names; the reply is decoded as a GtsDomainPermission.
     */
    @DELETE("api/v1/admin/{kind}/{id}")
    Object deleteDomainPermission(@Path("kind") String kind, @Path("id") String id,
            Continuation<? super GtsDomainPermission> continuation);

    /**
     * Pages backwards with max_id; a null max_id or limit leaves that parameter out.
     */
    @GET("api/v1/admin/domain_permission_drafts")
    Object listPermissionDrafts(@Query("permission_type") String permissionType, @Query("max_id") String maxId,
            @Query("limit") Integer limit, Continuation<? super Response<List<GtsDomainPermission>>> continuation);

    @DELETE("api/v1/admin/relay_subscriptions/{id}")
    Object deleteRelaySubscription(@Path("id") String id, Continuation<? super GtsRelay> continuation);

    /**
     * The action kind goes in the type field, and the reply comes back as raw JsonElement rather
     * than a typed model.
     */
    @POST("api/v1/admin/accounts/{id}/action")
    @FormUrlEncoded
    Object performAccountAction(@Path("id") String id, @Field("type") String type, @Field("text") String text,
            Continuation<? super JsonElement> continuation);

    /**
     * send_email is a primitive boolean, so it is always in the form; a null private_comment or
     * message is skipped.
     */
    @POST("api/v1/admin/accounts/{id}/reject")
    @FormUrlEncoded
    Object rejectAccount(@Path("id") String id, @Field("private_comment") String privateComment,
            @Field("message") String message, @Field("send_email") boolean sendEmail,
            Continuation<? super AdminAccount> continuation);

    /**
     * Every filter is a String or a boxed Integer, so each can be omitted by passing null;
     * listAccountsV2$default above builds the common local/pending call.
     */
    @GET("api/v2/admin/accounts")
    Object listAccountsV2(
            @Query("origin") String origin,
            @Query("status") String status,
            @Query("permissions") String permissions,
            @Query("username") String username,
            @Query("display_name") String displayName,
            @Query("by_domain") String byDomain,
            @Query("email") String email,
            @Query("ip") String ip,
            @Query("max_id") String maxId,
            @Query("limit") Integer limit,
            Continuation<? super Response<List<AdminAccount>>> continuation);

    @GET("api/v1/admin/custom_emojis/categories")
    Object listEmojiCategories(Continuation<? super List<EmojiCategoryDto>> continuation);

    /**
     * Sends the limit's policies and comments with PUT; each null field is left out of the form.
     */
    @PUT("api/v1/admin/domain_limits/{id}")
    @FormUrlEncoded
    Object updateDomainLimit(@Path("id") String id, @Field("media_policy") String mediaPolicy,
            @Field("follows_policy") String followsPolicy, @Field("statuses_policy") String statusesPolicy,
            @Field("accounts_policy") String accountsPolicy, @Field("content_warning") String contentWarning,
            @Field("public_comment") String publicComment, @Field("private_comment") String privateComment,
            Continuation<? super DomainLimit> continuation);

    /**
     * Sends a DELETE for the exclude with this id and decodes the reply as a GtsDomainPermission.
     */
    @DELETE("api/v1/admin/domain_permission_excludes/{id}")
    Object getPermissionExclude(
            @Path("id") String id,
            Continuation<? super GtsDomainPermission> continuation);

    @POST("api/v1/admin/domain_permission_drafts")
    @FormUrlEncoded
    Object createPermissionDraft(@Field("domain") String domain, @Field("permission_type") String permissionType,
            @Field("obfuscate") Boolean obfuscate, @Field("public_comment") String publicComment,
            @Field("private_comment") String privateComment, Continuation<? super GtsDomainPermission> continuation);

    /**
     * Uses the same {kind}/{id} DELETE template as deleteDomainPermission but expects no useful
     * body: Response<Unit> carries only the status and headers, so success is read from the
     * Response.
     */
    @DELETE("api/v1/admin/{kind}/{id}")
    Object deleteHeaderFilter(@Path("kind") String kind, @Path("id") String id,
            Continuation<? super Response<Unit>> continuation);

    @DELETE("api/v1/admin/custom_emojis/{id}")
    Object deleteEmoji(@Path("id") String id, Continuation<? super AdminCustomEmoji> continuation);

    /**
     * Posts a header and a regex to the collection named by kind; the created entry comes back as
     * an AdminKindDto, the same type listAdminKinds returns.
     */
    @POST("api/v1/admin/{kind}")
    @FormUrlEncoded
    Object createHeaderFilter(@Path("kind") String kind, @Field("header") String header, @Field("regex") String regex,
            Continuation<? super AdminKindDto> continuation);

    /**
     * limit is a primitive int, so it is always sent; paging continues from a shortcode/domain key
     * rather than from an id.
     */
    @GET("api/v1/admin/custom_emojis")
    Object listEmojis(@Query("filter") String filter, @Query("max_shortcode_domain") String maxShortcodeDomain,
            @Query("limit") int limit, Continuation<? super Response<List<AdminCustomEmoji>>> continuation);

    /**
     * Posts with no body, and the outcome comes back as raw JSON.
     */
    @POST("api/v1/admin/domain_permission_subscriptions/{id}/test")
    Object testPermissionSubscription(@Path("id") String id, Continuation<? super JsonElement> continuation);

    @PATCH("api/v1/admin/instance/rules/{id}")
    @FormUrlEncoded
    Object updateInstanceRule(@Path("id") String id, @Field("text") String text,
            Continuation<? super GtsRule> continuation);

    /**
     * remove_children is always sent as true or false.
     */
    @POST("api/v1/admin/domain_permission_subscriptions/{id}/remove")
    @FormUrlEncoded
    Object removePermissionSubscription(@Path("id") String id, @Field("remove_children") boolean removeChildren,
            Continuation<? super RelaySubscription> continuation);

    @PATCH("api/v1/admin/custom_emojis/{id}")
    @Multipart
    Object updateEmoji(@Path("id") String id, @Part List<MultipartBody.Part> parts,
            Continuation<? super AdminCustomEmoji> continuation);

    @PUT("api/v1/admin/{kind}/{id}")
    @FormUrlEncoded
    Object updateDomainPermission(@Path("kind") String kind, @Path("id") String id,
            @Field("obfuscate") Boolean obfuscate, @Field("public_comment") String publicComment,
            @Field("private_comment") String privateComment, Continuation<? super GtsDomainPermission> continuation);

    /**
     * public and match_by_default are primitives and are always sent.
     */
    @POST("api/v1/admin/relay_subscriptions")
    @FormUrlEncoded
    Object createRelaySubscription(@Field("relay_actor_uri") String relayActorUri, @Field("public") boolean isPublic,
            @Field("match_by_default") boolean matchByDefault, Continuation<? super GtsRelay> continuation);

    /**
     * Returns the whole collection as a plain list with no Response wrapper, so no headers reach
     * the caller.
     */
    @GET("api/v1/admin/{kind}")
    Object listDomainPermissions(@Path("kind") String kind, Continuation<? super List<GtsDomainPermission>> continuation);

    /**
     * exclude_target is always sent as a boolean.
     */
    @POST("api/v1/admin/domain_permission_drafts/{id}/remove")
    @FormUrlEncoded
    Object removePermissionDraft(@Path("id") String id, @Field("exclude_target") boolean excludeTarget,
            Continuation<? super GtsDomainPermission> continuation);

    /**
     * Goes to the non-admin instance path as multipart, so the parts can mix files and text fields
     * in one request.
     */
    @PATCH("api/v1/instance")
    @Multipart
    Object updateInstance(@Part List<MultipartBody.Part> parts, Continuation<? super GtsInstance> continuation);

    /**
     * Uses the same GET template as listDomainPermissions but decodes the body as AdminKindDto, so
     * the kind string must match the shape this method expects.
     */
    @GET("api/v1/admin/{kind}")
    Object listAdminKinds(@Path("kind") String kind, Continuation<? super List<AdminKindDto>> continuation);

    @POST("api/v1/admin/domain_permission_drafts/{id}/accept")
    @FormUrlEncoded
    Object acceptPermissionDraft(@Path("id") String id, @Field("overwrite") boolean overwrite,
            Continuation<? super GtsDomainPermission> continuation);

    @GET("api/v1/admin/accounts/{id}")
    Object getAccount(@Path("id") String id, Continuation<? super AdminAccount> continuation);

    /**
     * Both fields are Strings; a null message is left out of the form.
     */
    @POST("api/v1/admin/email/test")
    @FormUrlEncoded
    Object sendTestEmail(
            @Field("email") String email,
            @Field("message") String message,
            Continuation<? super JsonElement> continuation);

    @GET("api/v1/admin/reports/{id}")
    Object getReport(@Path("id") String id, Continuation<? super AdminReport2> continuation);

    /**
     * Creates one entry in the kind collection; importDomainPermissions posts files to the same
     * path with import=true.
     */
    @POST("api/v1/admin/{kind}")
    @FormUrlEncoded
    Object createDomainPermission(@Path("kind") String kind, @Field("domain") String domain,
            @Field("obfuscate") Boolean obfuscate, @Field("public_comment") String publicComment,
            @Field("private_comment") String privateComment, Continuation<? super GtsDomainPermission> continuation);

    @GET("api/v1/admin/instance/rules")
    Object listInstanceRules(Continuation<? super List<GtsRule>> continuation);

    @DELETE("api/v1/admin/domain_limits/{id}")
    Object deleteDomainLimit(@Path("id") String id, Continuation<? super DomainLimit> continuation);

    @GET("api/v1/instance")
    Object getInstance(Continuation<? super GtsInstance> continuation);

    /**
     * Sends a DELETE for the rule with this id and decodes the reply as a GtsRule.
     */
    @DELETE("api/v1/admin/instance/rules/{id}")
    Object getInstanceRule(
            @Path("id") String id,
            Continuation<? super GtsRule> continuation);

    @GET("api/v1/admin/relay_subscriptions")
    Object listRelaySubscriptions(Continuation<? super List<GtsRelay>> continuation);

    /**
     * resolved and unresolved are separate Boolean filters, and a null omits each one; the account
     * filters and paging ids work the same way.
     */
    @GET("api/v1/admin/reports")
    Object listReports(@Query("resolved") Boolean resolved, @Query("unresolved") Boolean unresolved,
            @Query("account_id") String accountId, @Query("target_account_id") String targetAccountId,
            @Query("max_id") String maxId, @Query("limit") Integer limit, @Query("since_id") String sinceId,
            Continuation<? super Response<List<AdminReport2>>> continuation);

    @POST("api/v1/admin/domain_keys_expire")
    @FormUrlEncoded
    Object expireDomainKeys(@Field("domain") String domain, Continuation<? super JsonElement> continuation);

    @POST("api/v1/admin/accounts/{id}/approve")
    Object approveAccount(@Path("id") String id, Continuation<? super AdminAccount> continuation);

    /**
     * Matches createPermissionSubscription except that permission_type is not sent and the id goes
     * in the path; the primitive fields are always sent.
     */
    @PATCH("api/v1/admin/domain_permission_subscriptions/{id}")
    @FormUrlEncoded
    Object updatePermissionSubscription(@Path("id") String id, @Field("uri") String uri,
            @Field("content_type") String contentType, @Field("title") String title, @Field("priority") int priority,
            @Field("as_draft") boolean asDraft, @Field("adopt_orphans") boolean adoptOrphans,
            @Field("remove_retracted") Boolean removeRetracted, @Field("fetch_username") String fetchUsername,
            @Field("fetch_password") String fetchPassword, Continuation<? super RelaySubscription> continuation);

    @POST("api/v1/admin/domain_permission_excludes")
    @FormUrlEncoded
    Object createPermissionExclude(
            @Field("domain") String domain,
            @Field("private_comment") String privateComment,
            Continuation<? super GtsDomainPermission> continuation);

    /**
     * Posts with no body and decodes the reply as an InstanceDto.
     */
    @POST("api/v1/admin/instances/{id}/clear_delivery_errors")
    Object clearDeliveryErrors(@Path("id") String id, Continuation<? super InstanceDto> continuation);

    @POST("api/v1/admin/media_purge")
    @FormUrlEncoded
    Object purgeMedia(@Field("domain") String domain, Continuation<? super JsonElement> continuation);

    @GET("api/v1/admin/domain_limits")
    Object listDomainLimits(Continuation<? super List<DomainLimit>> continuation);

    @GET("api/v1/admin/domain_permission_subscriptions/preview")
    Object previewPermissionSubscriptions(@Query("permission_type") String permissionType,
            Continuation<? super List<RelaySubscription>> continuation);

    /**
     * The query string is part of the relative URL, so every call carries import=true; the single
     * file part is sent as given.
     */
    @POST("api/v1/admin/{kind}?import=true")
    @Multipart
    Object importDomainPermissions(@Path("kind") String kind, @Part MultipartBody.Part file,
            Continuation<? super List<GtsDomainPermission>> continuation);

    @GET("api/v1/admin/domain_permission_excludes")
    Object listPermissionExcludes(@Query("max_id") String maxId, @Query("limit") Integer limit,
            Continuation<? super Response<List<GtsDomainPermission>>> continuation);

    /**
     * A null remote_cache_days omits the field.
     */
    @POST("api/v1/admin/media_cleanup")
    @FormUrlEncoded
    Object cleanupMedia(@Field("remote_cache_days") Integer remoteCacheDays,
            Continuation<? super JsonElement> continuation);

    /**
     * Reads an account by id from the non-admin accounts path and returns it as an untyped
     * JsonObject.
     */
    @GET("api/v1/accounts/{id}")
    Object getRemoteAccount(@Path("id") String id, Continuation<? super JsonObject> continuation);

    @POST("api/v1/admin/reports/{id}/resolve")
    @FormUrlEncoded
    Object resolveReport(@Path("id") String id, @Field("action_taken_comment") String actionTakenComment,
            Continuation<? super AdminReport2> continuation);

    @POST("api/v1/admin/instance/rules")
    @FormUrlEncoded
    Object createInstanceRule(@Field("text") String text, Continuation<? super GtsRule> continuation);

    @POST("api/v1/admin/custom_emojis")
    @Multipart
    Object createEmoji(@Part List<MultipartBody.Part> parts, Continuation<? super AdminCustomEmoji> continuation);

    /**
     * Unlike purgeMedia, this POST sends domain as a URL query rather than a form field; a null
     * omits it.
     */
    @POST("api/v1/admin/media_refetch")
    Object refetchMedia(@Query("domain") String domain, Continuation<? super JsonElement> continuation);

    @POST("api/v1/admin/domain_limits")
    @FormUrlEncoded
    Object createDomainLimit(@Field("domain") String domain, @Field("media_policy") String mediaPolicy,
            @Field("follows_policy") String followsPolicy, @Field("statuses_policy") String statusesPolicy,
            @Field("accounts_policy") String accountsPolicy, @Field("content_warning") String contentWarning,
            @Field("public_comment") String publicComment, @Field("private_comment") String privateComment,
            Continuation<? super DomainLimit> continuation);

    /**
     * with_errors_only is boxed, so a null leaves that filter out; order, domain and paging values
     * are optional the same way.
     */
    @GET("api/v1/admin/instances")
    Object listInstances(
            @Query("domain") String domain,
            @Query("order") String order,
            @Query("with_errors_only") Boolean withErrorsOnly,
            @Query("max_id") String maxId,
            @Query("limit") Integer limit,
            Continuation<? super Response<List<InstanceDto>>> continuation);

    final class DefaultImpls {}
}
