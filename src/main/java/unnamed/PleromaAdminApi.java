/*
 * Declares the admin and public HTTP endpoints of a server API, for Retrofit to implement at
 * runtime from the annotations. Each method takes a trailing Continuation and returns Object, the
 * form Retrofit accepts for Kotlin suspend functions, so callers invoke them from coroutines.
 * Paths carry no leading slash and are resolved against the client's base URL. @Path values are
 * filled into the templates and @Query values become URL parameters. Replies arrive as typed
 * models, as a raw ResponseBody, as a Gson JSON tree or as UnitObject.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PleromaAdminApi {

    /**
     * host is placed into the path. Retrofit URL-encodes path values by default, so a value with
     * reserved characters stays within one segment.
     */
    @DELETE("api/v1/pleroma/admin/instances/{host}")
    Object deleteInstance(@Path("host") String host, Continuation<? super ResponseBody> continuation);

    /**
     * Deletes through the admin statuses route; deleteStatus below uses the public statuses route
     * instead.
     */
    @DELETE("api/v1/pleroma/admin/statuses/{id}")
    Object deleteAdminStatus(@Path("id") String id, Continuation<? super UnitObject> continuation);

    @DELETE("api/v1/pleroma/admin/rules/{id}")
    Object deleteRule(@Path("id") String id, Continuation<? super UnitObject> continuation);

    @DELETE("api/v1/pleroma/admin/announcements/{id}")
    Object deleteAnnouncement(@Path("id") String id, Continuation<? super UnitObject> continuation);

    /**
     * Both values travel as query parameters, since this DELETE carries no body.
     */
    @DELETE("api/v1/pleroma/emoji/packs/files")
    Object deleteEmojiFile(@Query("name") String name, @Query("shortcode") String shortcode, Continuation<? super Map<String, String>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/users/permission_group/{group}")
    Object removePermissionGroup(@Path("group") String group, @Body UserNicknamesRequest request, Continuation<? super ResponseBody> continuation);

    @DELETE("api/v1/statuses/{id}")
    Object deleteStatus(@Path("id") String id, Continuation<? super UnitObject> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/relay")
    Object removeRelay(@Body PleromaRelayUrl relay, Continuation<? super ResponseBody> continuation);

    /**
     * Both ids are substituted into the path, the report id first.
     */
    @DELETE("api/v1/pleroma/admin/reports/{reportId}/notes/{id}")
    Object deleteReportNote(@Path("reportId") String reportId, @Path("id") String id, Continuation<? super UnitObject> continuation);

    @DELETE("api/v1/pleroma/admin/instance_document/{name}")
    Object deleteInstanceDocument(@Path("name") String name, Continuation<? super ResponseBody> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/users")
    Object deleteUsers(@Body UserNicknamesRequest request, Continuation<? super ResponseBody> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/users/tag")
    Object deleteUserTags(@Body PleromaUserTags tags, Continuation<? super UnitObject> continuation);

    @POST("api/v1/pleroma/admin/users/permission_group/{group}")
    Object addPermissionGroup(@Path("group") String group, @Body UserNicknamesRequest request, Continuation<? super ResponseBody> continuation);

    /**
     * Sends a multipart form. shortcode and filename are named text parts, and file is a prebuilt
     * MultipartBody.Part, which Retrofit requires to be declared without a part name because the
     * part carries its own.
     */
    @POST("api/v1/pleroma/emoji/packs/files")
    @Multipart
    Object addEmojiFile(@Query("name") String name, @Part("shortcode") RequestBody shortcode, @Part("filename") RequestBody filename, @Part MultipartBody.Part file, Continuation<? super Map<String, String>> continuation);

    /**
     * Same endpoint and query as addEmojiFile, but here the file part is a plain RequestBody named
     * file, so it carries whatever content that body holds instead of a prebuilt upload part.
     */
    @POST("api/v1/pleroma/emoji/packs/files")
    @Multipart
    Object addEmojiFileFromUrl(@Query("name") String name, @Part("shortcode") RequestBody shortcode, @Part("filename") RequestBody filename, @Part("file") RequestBody file, Continuation<? super Map<String, String>> continuation);

    /**
     * addRelay reads its reply as a generic JsonElement, while removeRelay keeps the raw
     * ResponseBody.
     */
    @POST("api/v1/pleroma/admin/relay")
    Object addRelay(@Body PleromaRelayUrl relay, Continuation<? super JsonElement> continuation);

    /**
     * activateUsers, approveUsers and deactivateUsers send the same nickname request body by PATCH
     * and parse the reply as a PleromaUserList.
     */
    @PATCH("api/v1/pleroma/admin/users/activate")
    Object activateUsers(@Body UserNicknamesRequest request, Continuation<? super PleromaUserList> continuation);

    @PATCH("api/v1/pleroma/admin/users/approve")
    Object approveUsers(@Body UserNicknamesRequest request, Continuation<? super PleromaUserList> continuation);

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the content type and encodes the
     * payload. createAnnouncement, createRule, updateAdminConfig, updateAnnouncement and
     * updateRule work the same way.
     */
    @POST("api/v1/pleroma/admin/reports/assign_account")
    Object assignReportAccount(@Body RequestBody body, Continuation<? super UnitObject> continuation);

    @PATCH("api/v1/pleroma/admin/users/confirm_email")
    Object confirmUserEmail(@Body UserNicknamesRequest request, Continuation<? super ResponseBody> continuation);

    @POST("api/v1/pleroma/admin/announcements")
    Object createAnnouncement(@Body RequestBody body, Continuation<? super PleromaAnnouncement> continuation);

    @POST("api/v1/pleroma/emoji/pack")
    Object createEmojiPack(@Query("name") String name, Continuation<? super ResponseBody> continuation);

    /**
     * The invite request is serialized as the JSON body, and the reply is parsed into an
     * InviteToken; revokeInvite reads the same type.
     */
    @POST("api/v1/pleroma/admin/users/invite_token")
    Object createInviteToken(@Body PleromaNewInvite pleromaNewInvite, Continuation<? super InviteToken> continuation);

    @POST("api/v1/pleroma/admin/reports/{id}/notes")
    Object createReportNote(@Path("id") String id, @Body ReportNoteRequest reportNoteRequest, Continuation<? super UnitObject> continuation);

    @POST("api/v1/pleroma/admin/rules")
    Object createRule(@Body RequestBody body, Continuation<? super PleromaRule> continuation);

    @PATCH("api/v1/pleroma/admin/users/deactivate")
    Object deactivateUsers(@Body UserNicknamesRequest request, Continuation<? super PleromaUserList> continuation);

    /**
     * PUT rather than PATCH, with a dedicated request body instead of the nickname list the other
     * user actions take.
     */
    @PUT("api/v1/pleroma/admin/users/disable_mfa")
    Object disableUserMfa(@Body MfaDisableRequest mfaDisableRequest, Continuation<? super ResponseBody> continuation);

    @PATCH("api/v1/pleroma/admin/users/force_password_reset")
    Object forcePasswordReset(@Body UserNicknamesRequest request, Continuation<? super UnitObject> continuation);

    @GET("api/v1/accounts/{id}")
    Object getAccount(@Path("id") String id, Continuation<? super Account3> continuation);

    /**
     * onlyDb is a boxed Boolean. Retrofit leaves out a query parameter whose value is null, so
     * passing null drops only_db entirely.
     */
    @GET("api/v1/pleroma/admin/config")
    Object getAdminConfig(@Query("only_db") Boolean onlyDb, Continuation<? super PleromaConfigs> continuation);

    @GET("api/v1/pleroma/admin/statuses/{id}")
    Object getAdminStatus(@Path("id") String id, Continuation<? super JsonObject> continuation);

    /**
     * offset and limit are primitives, so both are always sent.
     */
    @GET("api/v1/pleroma/admin/announcements")
    Object getAnnouncements(@Query("offset") int offset, @Query("limit") int limit, Continuation<? super List<PleromaAnnouncement>> continuation);

    @GET("api/v1/custom_emojis")
    Object getCustomEmojis(Continuation<? super List<CustomEmoji>> continuation);

    /**
     * name selects the pack, while page and page_size are primitives that are always sent.
     */
    @GET("api/v1/pleroma/emoji/pack")
    Object getEmojiPack(@Query("name") String name, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super EmojiPack> continuation);

    @GET("api/v1/pleroma/emoji/packs")
    Object getEmojiPacks(@Query("page") int page, @Query("page_size") int pageSize, Continuation<? super EmojiPackList> continuation);

    @GET("api/v1/pleroma/federation_status")
    Object getFederationStatus(Continuation<? super PleromaFederationStatus> continuation);

    @GET("api/v1/instance")
    Object getInstance(Continuation<? super JsonObject> continuation);

    @GET("api/v1/pleroma/admin/instance_document/{name}")
    Object getInstanceDocument(@Path("name") String name, Continuation<? super ResponseBody> continuation);

    @GET("api/v1/instance/peers")
    Object getInstancePeers(Continuation<? super List<String>> continuation);

    @GET("api/v1/instance/rules")
    Object getInstanceRules(Continuation<? super List<PleromaRule>> continuation);

    /**
     * instance may be null, which leaves that filter off the request.
     */
    @GET("api/v1/pleroma/admin/stats")
    Object getInstanceStats(@Query("instance") String instance, Continuation<? super PleromaStats> continuation);

    /**
     * host goes into the path, while withReblogs, page and pageSize are always sent as query
     * parameters.
     */
    @GET("api/v1/pleroma/admin/instances/{host}/statuses")
    Object getInstanceStatuses(@Path("host") String host, @Query("with_reblogs") boolean withReblogs, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super StatusPage> continuation);

    @GET("api/v1/pleroma/admin/users/invites")
    Object getInvites(Continuation<? super PleromaInviteList> continuation);

    /**
     * A null search, userId or endDate is left out of the URL, while page and pageSize are always
     * present.
     */
    @GET("api/v1/pleroma/admin/moderation_log")
    Object getModerationLog(@Query("page") int page, @Query("page_size") int pageSize, @Query("search") String search, @Query("user_id") String userId, @Query("end_date") String endDate, Continuation<? super ModerationLogPage> continuation);

    /**
     * Reads a document that sits outside the api/v1 tree and keeps the reply as a raw JSON object.
     */
    @GET("nodeinfo/2.1.json")
    Object getNodeInfo(Continuation<? super JsonObject> continuation);

    @GET("api/v1/pleroma/admin/relay")
    Object getRelay(Continuation<? super JsonObject> continuation);

    @GET("api/v1/pleroma/admin/reports/{id}")
    Object getReport(@Path("id") String id, Continuation<? super Report> continuation);

    /**
     * state, ruleId and assignedAccount may each be null to drop that filter, while paging values
     * are always sent.
     */
    @GET("api/v1/pleroma/admin/reports")
    Object getReports(@Query("state") String state, @Query("page") int page, @Query("page_size") int pageSize, @Query("rule_id") String ruleId, @Query("assigned_account") String assignedAccount, Continuation<? super PleromaReportList> continuation);

    @GET("api/v1/pleroma/admin/rules")
    Object getRules(Continuation<? super List<PleromaRule>> continuation);

    @GET("api/v1/pleroma/admin/users/{nickname}")
    Object getUser(@Path("nickname") String nickname, Continuation<? super PleromaAdminUser> continuation);

    /**
     * godmode and withReblogs are primitive booleans, so both always appear as true or false.
     */
    @GET("api/v1/pleroma/admin/users/{nickname}/statuses")
    Object getUserStatuses(@Path("nickname") String nickname, @Query("godmode") boolean godmode, @Query("with_reblogs") boolean withReblogs, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super StatusPage> continuation);

    /**
     * Each element of tags becomes its own tags[] parameter, and a null list sends none. Null
     * String filters are omitted in the same way.
     */
    @GET("api/v1/pleroma/admin/users")
    Object getUsers(@Query("query") String query, @Query("name") String name, @Query("email") String email, @Query("filters") String filters, @Query("tags[]") List<String> tags, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super PleromaUsers> continuation);

    @POST("api/v1/pleroma/admin/media_proxy_caches/purge")
    Object purgeMediaProxyCache(@Body PleromaMediaProxyPurge pleromaMediaProxyPurge, Continuation<? super ResponseBody> continuation);

    @PATCH("api/v1/pleroma/admin/users/resend_confirmation_email")
    Object resendConfirmationEmail(@Body UserNicknamesRequest request, Continuation<? super ResponseBody> continuation);

    @GET("api/v1/pleroma/admin/users/{nickname}/password_reset")
    Object resetUserPassword(@Path("nickname") String nickname, Continuation<? super PasswordResetResult> continuation);

    @POST("api/v1/pleroma/admin/users/revoke_invite")
    Object revokeInvite(@Body PleromaInviteToken pleromaInviteToken, Continuation<? super InviteToken> continuation);

    @POST("api/v1/pleroma/admin/users/email_invite")
    Object sendEmailInvite(@Body PleromaEmailInvite pleromaEmailInvite, Continuation<? super UnitObject> continuation);

    @POST("api/v1/pleroma/admin/config")
    Object updateAdminConfig(@Body RequestBody body, Continuation<? super PleromaConfigs> continuation);

    /**
     * Sends an AdminStatusUpdate by PUT and keeps the reply as an untyped JSON object.
     */
    @PUT("api/v1/pleroma/admin/statuses/{id}")
    Object updateAdminStatus(@Path("id") String id, @Body AdminStatusUpdate adminStatusUpdate, Continuation<? super JsonObject> continuation);

    @PATCH("api/v1/pleroma/admin/announcements/{id}")
    Object updateAnnouncement(@Path("id") String id, @Body RequestBody body, Continuation<? super PleromaAnnouncement> continuation);

    /**
     * PATCH with a JSON body, while the pack name travels as a query parameter.
     */
    @PATCH("api/v1/pleroma/emoji/packs/files")
    Object updateEmojiFile(@Query("name") String name, @Body EmojiFileRequest emojiFileRequest, Continuation<? super Map<String, String>> continuation);

    /**
     * Uploads the document as a single multipart part under PATCH and reads the reply as a JSON
     * object.
     */
    @PATCH("api/v1/pleroma/admin/instance_document/{name}")
    @Multipart
    Object updateInstanceDocument(@Path("name") String name, @Part MultipartBody.Part file, Continuation<? super JsonObject> continuation);

    @PATCH("api/v1/pleroma/admin/reports")
    Object updateReport(@Body ReportRequest reportRequest, Continuation<? super UnitObject> continuation);

    @PATCH("api/v1/pleroma/admin/rules/{id}")
    Object updateRule(@Path("id") String id, @Body RequestBody body, Continuation<? super PleromaRule> continuation);

    @PUT("api/v1/pleroma/admin/users/tag")
    Object updateUserTags(@Body PleromaUserTags tags, Continuation<? super UnitObject> continuation);

    /**
     * Declares no members; a type nested in an interface is implicitly public and static.
     */
    public static final class Companion {
    }
}
