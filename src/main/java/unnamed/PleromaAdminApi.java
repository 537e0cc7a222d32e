package unnamed;

import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server admin calls. Each method takes its continuation last and returns Object. Paths are
 * relative to the instance's base URL.
 */
public interface PleromaAdminApi {

    @DeleteEndpoint("api/v1/pleroma/admin/instances/{host}")
    Object deleteInstance(@PathValue("host") String host, ResultSource4<? super ResponseBody> continuation);

    /**
     * Admin-side status removal, as opposed to deleteStatus, which uses the ordinary statuses
     * path.
     */
    @DeleteEndpoint("api/v1/pleroma/admin/statuses/{id}")
    Object deleteAdminStatus(@PathValue("id") String id, ResultSource4<? super UnitObject> continuation);

    @DeleteEndpoint("api/v1/pleroma/admin/rules/{id}")
    Object deleteRule(@PathValue("id") String id, ResultSource4<? super UnitObject> continuation);

    @DeleteEndpoint("api/v1/pleroma/admin/announcements/{id}")
    Object deleteAnnouncement(@PathValue("id") String id, ResultSource4<? super UnitObject> continuation);

    /**
     * The same path serves add (POST), update (PATCH) and delete (DELETE) of a pack file. The pack
     * is chosen by the name query value.
     */
    @DeleteEndpoint("api/v1/pleroma/emoji/packs/files")
    Object deleteEmojiFile(@QueryValue("name") String name, @QueryValue("shortcode") String shortcode, ResultSource4<? super Map<String, String>> continuation);

    /**
     * This DELETE carries a request body, so it uses the generic endpoint form with hasBody set.
     * Other body-carrying deletes below follow the same rule.
     */
    @HttpEndpoint(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/users/permission_group/{group}")
    Object removePermissionGroup(@PathValue("group") String group, @Body UserNicknamesRequest request, ResultSource4<? super ResponseBody> continuation);

    @DeleteEndpoint("api/v1/statuses/{id}")
    Object deleteStatus(@PathValue("id") String id, ResultSource4<? super UnitObject> continuation);

    @HttpEndpoint(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/relay")
    Object removeRelay(@Body PleromaRelayUrl relay, ResultSource4<? super ResponseBody> continuation);

    @DeleteEndpoint("api/v1/pleroma/admin/reports/{reportId}/notes/{id}")
    Object deleteReportNote(@PathValue("reportId") String reportId, @PathValue("id") String id, ResultSource4<? super UnitObject> continuation);

    @DeleteEndpoint("api/v1/pleroma/admin/instance_document/{name}")
    Object deleteInstanceDocument(@PathValue("name") String name, ResultSource4<? super ResponseBody> continuation);

    @HttpEndpoint(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/users")
    Object deleteUsers(@Body UserNicknamesRequest request, ResultSource4<? super ResponseBody> continuation);

    /**
     * Shares its path with updateUserTags: DELETE removes the given tags and PUT adds them.
     */
    @HttpEndpoint(hasBody = true, method = "DELETE", path = "api/v1/pleroma/admin/users/tag")
    Object deleteUserTags(@Body PleromaUserTags tags, ResultSource4<? super UnitObject> continuation);

    @PostEndpoint("api/v1/pleroma/admin/users/permission_group/{group}")
    Object addPermissionGroup(@PathValue("group") String group, @Body UserNicknamesRequest request, ResultSource4<? super ResponseBody> continuation);

    /**
     * Multipart upload where the file is sent as a file part alongside text parts for shortcode
     * and filename.
     */
    @PostEndpoint("api/v1/pleroma/emoji/packs/files")
    @Multipart
    Object addEmojiFile(@QueryValue("name") String name, @Part("shortcode") PayloadBody shortcode, @Part("filename") PayloadBody filename, @Part FilePart file, ResultSource4<? super Map<String, String>> continuation);

    /**
     * Same endpoint as addEmojiFile, but the file part is a text body instead of an uploaded file.
     */
    @PostEndpoint("api/v1/pleroma/emoji/packs/files")
    @Multipart
    Object addEmojiFileFromUrl(@QueryValue("name") String name, @Part("shortcode") PayloadBody shortcode, @Part("filename") PayloadBody filename, @Part("file") PayloadBody file, ResultSource4<? super Map<String, String>> continuation);

    /**
     * Relays are added, listed and removed through one path, distinguished only by POST, GET and
     * DELETE.
     */
    @PostEndpoint("api/v1/pleroma/admin/relay")
    Object addRelay(@Body PleromaRelayUrl relay, ResultSource4<? super JsonElement> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/users/activate")
    Object activateUsers(@Body UserNicknamesRequest request, ResultSource4<? super PleromaUserList> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/users/approve")
    Object approveUsers(@Body UserNicknamesRequest request, ResultSource4<? super PleromaUserList> continuation);

    /**
     * The body is passed through as built by the caller; no typed request object is applied here.
     */
    @PostEndpoint("api/v1/pleroma/admin/reports/assign_account")
    Object assignReportAccount(@Body PayloadBody body, ResultSource4<? super UnitObject> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/users/confirm_email")
    Object confirmUserEmail(@Body UserNicknamesRequest request, ResultSource4<? super ResponseBody> continuation);

    @PostEndpoint("api/v1/pleroma/admin/announcements")
    Object createAnnouncement(@Body PayloadBody body, ResultSource4<? super PleromaAnnouncement> continuation);

    @PostEndpoint("api/v1/pleroma/emoji/pack")
    Object createEmojiPack(@QueryValue("name") String name, ResultSource4<? super ResponseBody> continuation);

    @PostEndpoint("api/v1/pleroma/admin/users/invite_token")
    Object createInviteToken(@Body PleromaNewInvite pleromaNewInvite, ResultSource4<? super InviteToken> continuation);

    @PostEndpoint("api/v1/pleroma/admin/reports/{id}/notes")
    Object createReportNote(@PathValue("id") String id, @Body ReportNoteRequest reportNoteRequest, ResultSource4<? super UnitObject> continuation);

    @PostEndpoint("api/v1/pleroma/admin/rules")
    Object createRule(@Body PayloadBody body, ResultSource4<? super PleromaRule> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/users/deactivate")
    Object deactivateUsers(@Body UserNicknamesRequest request, ResultSource4<? super PleromaUserList> continuation);

    /**
     * Uses PUT, unlike the PATCH calls for the other user account actions.
     */
    @PutEndpoint("api/v1/pleroma/admin/users/disable_mfa")
    Object disableUserMfa(@Body MfaDisableRequest mfaDisableRequest, ResultSource4<? super ResponseBody> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/users/force_password_reset")
    Object forcePasswordReset(@Body UserNicknamesRequest request, ResultSource4<? super UnitObject> continuation);

    /**
     * Non-admin endpoint, kept here alongside the admin calls.
     */
    @GetEndpoint("api/v1/accounts/{id}")
    Object getAccount(@PathValue("id") String id, ResultSource4<? super Account3> continuation);

    /**
     * Boxed Boolean, so callers can pass null here, unlike the primitive paging values elsewhere.
     */
    @GetEndpoint("api/v1/pleroma/admin/config")
    Object getAdminConfig(@QueryValue("only_db") Boolean onlyDb, ResultSource4<? super PleromaConfigs> continuation);

    @GetEndpoint("api/v1/pleroma/admin/statuses/{id}")
    Object getAdminStatus(@PathValue("id") String id, ResultSource4<? super JsonObject> continuation);

    /**
     * offset and limit are primitive ints, so a value is always supplied.
     */
    @GetEndpoint("api/v1/pleroma/admin/announcements")
    Object getAnnouncements(@QueryValue("offset") int offset, @QueryValue("limit") int limit, ResultSource4<? super List<PleromaAnnouncement>> continuation);

    @GetEndpoint("api/v1/custom_emojis")
    Object getCustomEmojis(ResultSource4<? super List<CustomEmoji>> continuation);

    /**
     * Paging uses page and page_size here, unlike the offset and limit used for announcements.
     */
    @GetEndpoint("api/v1/pleroma/emoji/pack")
    Object getEmojiPack(@QueryValue("name") String name, @QueryValue("page") int page, @QueryValue("page_size") int pageSize, ResultSource4<? super EmojiPack> continuation);

    @GetEndpoint("api/v1/pleroma/emoji/packs")
    Object getEmojiPacks(@QueryValue("page") int page, @QueryValue("page_size") int pageSize, ResultSource4<? super EmojiPackList> continuation);

    @GetEndpoint("api/v1/pleroma/federation_status")
    Object getFederationStatus(ResultSource4<? super PleromaFederationStatus> continuation);

    @GetEndpoint("api/v1/instance")
    Object getInstance(ResultSource4<? super JsonObject> continuation);

    @GetEndpoint("api/v1/pleroma/admin/instance_document/{name}")
    Object getInstanceDocument(@PathValue("name") String name, ResultSource4<? super ResponseBody> continuation);

    @GetEndpoint("api/v1/instance/peers")
    Object getInstancePeers(ResultSource4<? super List<String>> continuation);

    @GetEndpoint("api/v1/instance/rules")
    Object getInstanceRules(ResultSource4<? super List<PleromaRule>> continuation);

    @GetEndpoint("api/v1/pleroma/admin/stats")
    Object getInstanceStats(@QueryValue("instance") String instance, ResultSource4<? super PleromaStats> continuation);

    @GetEndpoint("api/v1/pleroma/admin/instances/{host}/statuses")
    Object getInstanceStatuses(@PathValue("host") String host, @QueryValue("with_reblogs") boolean withReblogs, @QueryValue("page") int page, @QueryValue("page_size") int pageSize, ResultSource4<? super StatusPage> continuation);

    @GetEndpoint("api/v1/pleroma/admin/users/invites")
    Object getInvites(ResultSource4<? super PleromaInviteList> continuation);

    @GetEndpoint("api/v1/pleroma/admin/moderation_log")
    Object getModerationLog(@QueryValue("page") int page, @QueryValue("page_size") int pageSize, @QueryValue("search") String search, @QueryValue("user_id") String userId, @QueryValue("end_date") String endDate, ResultSource4<? super ModerationLogPage> continuation);

    /**
     * Lies outside the api prefix and names a fixed schema version in its path.
     */
    @GetEndpoint("nodeinfo/2.1.json")
    Object getNodeInfo(ResultSource4<? super JsonObject> continuation);

    @GetEndpoint("api/v1/pleroma/admin/relay")
    Object getRelay(ResultSource4<? super JsonObject> continuation);

    @GetEndpoint("api/v1/pleroma/admin/reports/{id}")
    Object getReport(@PathValue("id") String id, ResultSource4<? super Report> continuation);

    @GetEndpoint("api/v1/pleroma/admin/reports")
    Object getReports(@QueryValue("state") String state, @QueryValue("page") int page, @QueryValue("page_size") int pageSize, @QueryValue("rule_id") String ruleId, @QueryValue("assigned_account") String assignedAccount, ResultSource4<? super PleromaReportList> continuation);

    @GetEndpoint("api/v1/pleroma/admin/rules")
    Object getRules(ResultSource4<? super List<PleromaRule>> continuation);

    @GetEndpoint("api/v1/pleroma/admin/users/{nickname}")
    Object getUser(@PathValue("nickname") String nickname, ResultSource4<? super PleromaAdminUser> continuation);

    @GetEndpoint("api/v1/pleroma/admin/users/{nickname}/statuses")
    Object getUserStatuses(@PathValue("nickname") String nickname, @QueryValue("godmode") boolean godmode, @QueryValue("with_reblogs") boolean withReblogs, @QueryValue("page") int page, @QueryValue("page_size") int pageSize, ResultSource4<? super StatusPage> continuation);

    /**
     * tags[] takes a list, sent as a repeated query key. The other filters are single strings.
     */
    @GetEndpoint("api/v1/pleroma/admin/users")
    Object getUsers(@QueryValue("query") String query, @QueryValue("name") String name, @QueryValue("email") String email, @QueryValue("filters") String filters, @QueryValue("tags[]") List<String> tags, @QueryValue("page") int page, @QueryValue("page_size") int pageSize, ResultSource4<? super PleromaUsers> continuation);

    @PostEndpoint("api/v1/pleroma/admin/media_proxy_caches/purge")
    Object purgeMediaProxyCache(@Body PleromaMediaProxyPurge pleromaMediaProxyPurge, ResultSource4<? super ResponseBody> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/users/resend_confirmation_email")
    Object resendConfirmationEmail(@Body UserNicknamesRequest request, ResultSource4<? super ResponseBody> continuation);

    /**
     * Issued as a GET, although it requests a password reset for the named user.
     */
    @GetEndpoint("api/v1/pleroma/admin/users/{nickname}/password_reset")
    Object resetUserPassword(@PathValue("nickname") String nickname, ResultSource4<? super PasswordResetResult> continuation);

    @PostEndpoint("api/v1/pleroma/admin/users/revoke_invite")
    Object revokeInvite(@Body PleromaInviteToken pleromaInviteToken, ResultSource4<? super InviteToken> continuation);

    @PostEndpoint("api/v1/pleroma/admin/users/email_invite")
    Object sendEmailInvite(@Body PleromaEmailInvite pleromaEmailInvite, ResultSource4<? super UnitObject> continuation);

    @PostEndpoint("api/v1/pleroma/admin/config")
    Object updateAdminConfig(@Body PayloadBody body, ResultSource4<? super PleromaConfigs> continuation);

    @PutEndpoint("api/v1/pleroma/admin/statuses/{id}")
    Object updateAdminStatus(@PathValue("id") String id, @Body AdminStatusUpdate adminStatusUpdate, ResultSource4<? super JsonObject> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/announcements/{id}")
    Object updateAnnouncement(@PathValue("id") String id, @Body PayloadBody body, ResultSource4<? super PleromaAnnouncement> continuation);

    @PatchEndpoint("api/v1/pleroma/emoji/packs/files")
    Object updateEmojiFile(@QueryValue("name") String name, @Body EmojiFileRequest emojiFileRequest, ResultSource4<? super Map<String, String>> continuation);

    /**
     * Multipart PATCH that replaces the named instance document with the uploaded file.
     */
    @PatchEndpoint("api/v1/pleroma/admin/instance_document/{name}")
    @Multipart
    Object updateInstanceDocument(@PathValue("name") String name, @Part FilePart file, ResultSource4<? super JsonObject> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/reports")
    Object updateReport(@Body ReportRequest reportRequest, ResultSource4<? super UnitObject> continuation);

    @PatchEndpoint("api/v1/pleroma/admin/rules/{id}")
    Object updateRule(@PathValue("id") String id, @Body PayloadBody body, ResultSource4<? super PleromaRule> continuation);

    @PutEndpoint("api/v1/pleroma/admin/users/tag")
    Object updateUserTags(@Body PleromaUserTags tags, ResultSource4<? super UnitObject> continuation);

    public static final class Companion {
    }
}
