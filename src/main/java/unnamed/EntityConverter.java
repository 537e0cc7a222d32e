/*
 * Converts Pleroma admin API JSON and DTOs into the app's accounts, announcements, invites, rules,
 * mentions, statuses and reports. The instance methods deserialize through the held Gson via
 * fromJson, which returns null instead of throwing on a runtime failure. getAccountDto and
 * toStatus first require a fixed set of fields to be present and non-null before Gson sees the
 * JSON. toConversation ties these together for one report: it converts the reporter, target,
 * assigned account, statuses, rules and notes, and falls back on a status's account or a
 * placeholder account when the target is missing. Companion supplies static helpers for
 * HttpException bodies, lenient ISO-8601 dates and reading strings out of JSON.
 */
package unnamed;

import retrofit2.HttpException;
import kotlin.Pair;

import com.google.gson.Gson;
import com.fenbevex.tusky.entity.Status;

import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.util.ISO8601Utils;
import kotlin.collections.EmptyList;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class EntityConverter {
    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000 = 86,400,000; convertInvite adds it to the
     * midnight of the expiry day.
     */
    private static final long DAY_MS = 86_400_000L;
    /**
     * Placeholder status ids start with this text; toConversation tests for the same prefix
     * written out literally, so the two must match.
     */
    private static final String FAKE_STATUS_PREFIX = "pleroma:fake:";
    public static final String TAG_FORCE_UNLISTED = "mrf_tag:force-unlisted";
    public static final String TAG_MEDIA_NSFW = "mrf_tag:media-force-nsfw";
    public static final String TAG_MEDIA_STRIP = "mrf_tag:media-strip";
    public static final String TAG_NO_FOLLOWS = "mrf_tag:disable-any-subscription";
    public static final String TAG_NO_REMOTE_FOLLOWS = "mrf_tag:disable-remote-subscription";
    public static final String TAG_SANDBOX = "mrf_tag:sandbox";
    public static final Companion Companion = new Companion(0);
    /**
     * Exposed through getPolicyTags; convertAccount reads only the sandbox and media-force-nsfw
     * tags itself.
     */
    private static final List<String> POLICY_TAGS = AppUtils.listOf(new String[]{"mrf_tag:media-force-nsfw", "mrf_tag:media-strip", "mrf_tag:force-unlisted", "mrf_tag:sandbox", "mrf_tag:disable-remote-subscription", "mrf_tag:disable-any-subscription"});
    /**
     * getAccountDto returns null unless every one of these keys is present and not JSON null.
     */
    private static final List<String> ACCOUNT_FIELDS = AppUtils.listOf(new String[]{"id", "username", "acct", "url", "avatar", "header", "note"});
    /**
     * toStatus requires every one of these keys to be present and not JSON null before
     * deserializing.
     */
    private static final List<String> STATUS_FIELDS = AppUtils.listOf(new String[]{"id", "content", "created_at", "visibility"});
    /**
     * Shared badge instances that convertAccount adds when the user's roles flag admin or
     * moderator.
     */
    private static final AccountRoleBadge ADMIN_BADGE = new AccountRoleBadge("admin", "Admin", Role2.ADMIN, 4);
    private static final AccountRoleBadge MODERATOR_BADGE = new AccountRoleBadge("moderator", "Moderator", Role2.MODERATOR, 4);
    /**
     * Target of a report when neither the report's account nor any non-placeholder status yields
     * one; its id and username are empty.
     */
    private static final Account2 GONE_ACCOUNT = new Account2("", "", null, "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, false, false, 1073741808);
    /**
     * find() searches anywhere in the text, so a full timestamp still matches on its leading date;
     * groups 1 to 3 are year, month and day.
     */
    private static final Regex DAY = new Regex("([0-9]{4})-([0-9]{2})-([0-9]{2})");
    /**
     * Matches decimal (up to 7 digits), hex (up to 6 digits) and named (2 to 8 letters) entities,
     * such as "&#38;", "&#x26;" and "&amp;".
     */
    private static final Regex ENTITY = new Regex("&(#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6}|[a-zA-Z]{2,8});");
    /**
     * Six named entities mapped to their characters; "nbsp" maps to the no-break space U+00A0.
     */
    private static final Map<String, String> NAMED_ENTITIES = MapUtils.mapOf(new Pair("amp", "&"), new Pair("lt", "<"), new Pair("gt", ">"), new Pair("quot", "\""), new Pair("apos", "'"), new Pair("nbsp", "\u00a0"));
    /**
     * Used only through fromJson, which catches its parse failures.
     */
    private final Gson gson;

    /**
     * Static helpers shared by the conversions and usable without a converter instance.
     */
    public static final class Companion {

        public Companion(int unused) {
            this();
        }

        /**
         * Returns the error body text of the exception's response, or null when there is no
         * response, no error body or reading it fails.
         */
        public static String extractBody(HttpException exception) {
            try {
                // lets the IOException of the body read be caught
                if (false) {
                    throw (IOException) null;
                }
                Response response = exception.response();
                if (response != null) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        return errorBody.string();
                    }
                }
            } catch (IOException unused) {
            }
            return null;
        }

        /**
         * Wraps the text in a response with the given code and an application/json body; null text
         * gives an empty body. Retrofit's Response.error rejects codes below 400 with
         * IllegalArgumentException.
         */
        public static HttpException jsonResponse(int code, String text) {
            if (text == null) {
                text = "";
            }
            return new HttpException(Response.error(code, ResponseBody.create(text, MediaType.parse("application/json"))));
        }

        /**
         * Builds a body of {"error": message}, or {} when message is null; for example
         * errorResponse(404, "Not found") yields a 404 with body {"error":"Not found"}.
         */
        public static HttpException errorResponse(int code, String message) {
            JsonObject json = new JsonObject();
            if (message != null) {
                json.addProperty("error", message);
            }
            return jsonResponse(code, json.toString());
        }

        /**
         * Maps by ordinal, so the AdminReportState constants must stay in the order open, resolved,
         * closed. Any other ordinal goes to TypeDispatcher.throwUnsupported.
         */
        public static String pollStateName(AdminReportState state) {
            int ordinal = state.ordinal();
            if (ordinal == 0) {
                return "open";
            }
            if (ordinal == 1) {
                return "resolved";
            }
            if (ordinal == 2) {
                return "closed";
            }
            TypeDispatcher.throwUnsupported();
            return null;
        }

        /**
         * Null for null, blank or unparseable text; otherwise parses from position 0 with Gson's
         * ISO-8601 parser.
         */
        public static Date parseDate(String text) {
            if (text == null || StringUtils2.isBlank(text)) {
                return null;
            }
            try {
                // lets the ParseException of the parser be caught
                if (false) {
                    throw (ParseException) null;
                }
                return ISO8601Utils.parse(text, new ParsePosition(0));
            } catch (ParseException unused) {
                return null;
            }
        }

        /**
         * An array yields the text of its primitive elements in order, skipping objects, arrays
         * and JSON null (JsonNull is not a JsonPrimitive); for example ["a", 1, {}] gives ["a",
         * "1"]. A single primitive gives a one-element list, and anything else, null included,
         * gives an empty list.
         */
        public static List<String> toStringList(JsonElement value) {
            if (value instanceof JsonArray) {
                JsonArray array = value.getAsJsonArray();
                ArrayList<String> result = new ArrayList<>();
                List elements = array.asList();
                int size = elements.size();
                int index = 0;
                while (index < size) {
                    JsonElement element = (JsonElement) elements.get(index);
                    index++;
                    element.getClass();
                    String text = null;
                    if (!(element instanceof JsonPrimitive)) {
                        element = null;
                    }
                    if (element != null) {
                        text = element.getAsString();
                    }
                    if (text != null) {
                        result.add(text);
                    }
                }
                return result;
            }
            if (value instanceof JsonPrimitive) {
                return AppUtils.singletonList(value.getAsString());
            }
            return EmptyList.INSTANCE;
        }

        /**
         * Null when the field is absent or not a primitive; numbers and booleans come back as
         * their text, such as "9" or "true".
         */
        public static String getStringField(JsonObject json, String field) {
            json.getClass();
            JsonElement value = json.get(field);
            if (value == null) {
                return null;
            }
            JsonElement primitive = value;
            if (!(primitive instanceof JsonPrimitive)) {
                primitive = null;
            }
            if (primitive != null) {
                return primitive.getAsString();
            }
            return null;
        }

        private Companion() {
        }
    }

    /**
     * getClass() acts as a null check, so a null Gson fails here with NullPointerException rather
     * than on first use.
     */
    public EntityConverter(Gson gson) {
        gson.getClass();
        this.gson = gson;
    }

    /**
     * Returns the shared static regex itself; convertAnnouncement and toConversation use it to
     * find entities.
     */
    public static final Regex getEntityPattern() {
        return ENTITY;
    }

    public static final Map getNamedEntities() {
        return NAMED_ENTITIES;
    }

    public static final List getPolicyTags() {
        return POLICY_TAGS;
    }

    /**
     * Merges the admin user record with an optional Account3; values on the user win and the
     * Account3 fills gaps. Returns null when neither source supplies both an id and an acct.
     */
    public static Account2 convertAccount(PleromaAdminUser user, Account3 account) {
        user.getClass();
        String acct = user.getNickname();
        if (acct == null) {
            acct = account != null ? account.getUsername() : null;
        }
        String id = user.getId();
        if (id == null) {
            id = account != null ? account.getId() : null;
        }
        if (id == null || acct == null) {
            return null;
        }
        Boolean localFlag = user.getLocal();
        boolean local;
        if (localFlag != null) {
            local = localFlag;
        } else {
            // without the flag, an acct without a domain part is local
            local = !StringUtils2.contains(acct, '@');
        }
        List tags = user.getTags();
        List emptyList = EmptyList.INSTANCE;
        if (tags == null) {
            tags = emptyList;
        }
        String username;
        if (account == null || (username = account.getLocalUsername()) == null) {
            username = StringUtils2.substringBefore(acct, '@');
        }
        String domain;
        if (local || (domain = StringUtils2.substringAfterLast(acct, '@', "")).length() == 0) {
            domain = null;
        }
        String displayName = user.getDisplayName();
        if (displayName == null) {
            displayName = account != null ? account.getDisplayName() : null;
        }
        // With no display name from either source, the acct itself is shown.
        if (displayName == null) {
            displayName = acct;
        }
        String avatar = user.getAvatar();
        if (avatar == null) {
            avatar = account != null ? account.getAvatar() : null;
        }
        List emojis = account != null ? account.getEmojis() : null;
        if (emojis == null) {
            emojis = emptyList;
        }
        String url = user.getUrl();
        if (url == null) {
            url = account != null ? account.getUrl() : null;
        }
        Date createdAt = Companion.parseDate(user.getCreatedAt());
        String email = user.getEmail();
        Boolean approvedValue = user.getIsApproved();
        // Approval and confirmation are kept only for local accounts; remote ones get null even
        // when the user record has a value.
        Boolean approved = local ? approvedValue : null;
        String registrationReason = user.getRegistrationReason();
        Boolean confirmedValue = user.getIsConfirmed();
        Boolean confirmed = local ? confirmedValue : null;
        Boolean active = user.getIsActive();
        // Inverse of isActive, so active true gives disabled false; null when the activity flag is
        // unknown.
        Boolean disabled = active != null ? Boolean.valueOf(!active.booleanValue()) : null;
        boolean sandboxed = tags.contains("mrf_tag:sandbox");
        boolean forceNsfw = tags.contains("mrf_tag:media-force-nsfw");
        PleromaRoles roles = user.getRoles();
        AccountRoleBadge adminBadge = roles != null && DrawerUtils.equalsNullSafe(roles.getAdmin(), Boolean.TRUE) ? ADMIN_BADGE : null;
        PleromaRoles moderatorRoles = user.getRoles();
        AccountRoleBadge moderatorBadge = moderatorRoles != null && DrawerUtils.equalsNullSafe(moderatorRoles.getModerator(), Boolean.TRUE) ? MODERATOR_BADGE : null;
        // listOfNotNull drops the missing badges, giving 0 to 2 entries with admin before
        // moderator.
        List badges = ArrayUtils.listOfNotNull(new AccountRoleBadge[]{adminBadge, moderatorBadge});
        // Counts exist only with an Account3; without one they stay null rather than zero.
        Integer statusesCount = account != null ? Integer.valueOf(account.getStatusesCount()) : null;
        Integer followersCount = account != null ? Integer.valueOf(account.getFollowersCount()) : null;
        Integer followingCount = account != null ? Integer.valueOf(account.getFollowingCount()) : null;
        // Without an Account3, the account counts as a bot when its actor type is "Service" or
        // "Application".
        boolean bot = account != null ? account.isBot() : DrawerUtils.equalsNullSafe(user.getActorType(), "Service") || DrawerUtils.equalsNullSafe(user.getActorType(), "Application");
        boolean locked = account != null ? account.isLocked() : false;
        return new Account2(id, username, domain, displayName, avatar, emojis, account, url, createdAt, null, email, confirmed, null, null, null, registrationReason, null, approved, disabled, sandboxed, false, forceNsfw, badges, tags, null, statusesCount, followersCount, followingCount, bot, locked, 1091662336);
    }

    /**
     * Returns null for an announcement without id; missing content becomes an empty string.
     */
    public static Announcement convertAnnouncement(PleromaAnnouncement announcement) {
        announcement.getClass();
        String id = announcement.getId();
        if (id == null) {
            return null;
        }
        String content = announcement.getContent();
        if (content == null) {
            content = "";
        }
        PleromaAnnouncementExtra extra = announcement.getPleroma();
        String text;
        if (extra == null || (text = extra.getRawContent()) == null) {
            // without raw content, turn the HTML into plain text
            Pattern lineBreak = Pattern.compile("<br[ \\t\\n\\x0B\\f\\r]*/?>", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            // The order matters: breaks and paragraph boundaries become newlines before all tags
            // are stripped. For example "<p>Hi<br/>there</p><p>Bye</p>" becomes
            // "<p>Hi\nthere</p><p>Bye</p>", then "<p>Hi\nthere\n\nBye</p>", then
            // "Hi\nthere\n\nBye".
            String withBreaks = lineBreak.matcher(content).replaceAll("\n");
            Pattern paragraph = Pattern.compile("</p>[ \\t\\n\\x0B\\f\\r]*<p[^>]*>", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            String withParagraphs = paragraph.matcher(withBreaks).replaceAll("\n\n");
            Pattern tag = Pattern.compile("<[^>]+>");
            String stripped = tag.matcher(withParagraphs).replaceAll("");
            // Entity replacement runs only when an '&' is present, and the result is trimmed
            // either way.
            text = StringUtils2.trim(StringUtils2.contains(stripped, '&') ? getEntityPattern().replace(stripped, new JoinTransform((byte) 18)) : stripped).toString();
        }
        Date startsAt = Companion.parseDate(announcement.getStartsAt());
        Date endsAt = Companion.parseDate(announcement.getEndsAt());
        // All-day only when the flag is explicitly true; a missing flag counts as false.
        boolean allDay = DrawerUtils.equalsNullSafe(announcement.getAllDay(), Boolean.TRUE);
        Date publishedAt = Companion.parseDate(announcement.getPublishedAt());
        Date updatedAt = Companion.parseDate(announcement.getUpdatedAt());
        return new Announcement(id, null, text, content, startsAt, endsAt, allDay, false, null, null, null, false, false, false, null, publishedAt, updatedAt, 32642);
    }

    /**
     * Returns null unless the id is a JSON primitive and a token is present; the current time is
     * taken once at the start and used for the expiry test.
     */
    public static AdminInvite convertInvite(EntityConverter converter, InviteToken invite, String host) {
        Date now = new Date();
        converter.getClass();
        invite.getClass();
        host.getClass();
        JsonElement idValue = invite.getId();
        Date expiresAt = null;
        if (idValue != null) {
            if (!(idValue instanceof JsonPrimitive)) {
                idValue = null;
            }
            if (idValue != null) {
                String id = idValue.getAsString();
                if (id != null) {
                    String token = invite.getToken();
                    if (token != null) {
                        String expires = invite.getExpiresAt();
                        MatchResult match;
                        Date day;
                        // The expiry date is read from the first yyyy-MM-dd in the trimmed text as
                        // UTC midnight; clear() zeroes the time fields first, and the month is
                        // shifted because Calendar months start at 0, so "03" becomes 2.
                        if (expires != null && (match = DAY.find(StringUtils2.trim(expires).toString(), 0)) != null) {
                            String year = (String) match.getGroupValues().get(1);
                            String month = (String) match.getGroupValues().get(2);
                            String dayOfMonth = (String) match.getGroupValues().get(3);
                            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            calendar.clear();
                            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(dayOfMonth));
                            day = calendar.getTime();
                        } else {
                            day = null;
                        }
                        if (day != null) {
                            // the invite stays valid through its whole expiry day
                            expiresAt = new Date(day.getTime() + DAY_MS);
                        }
                        Integer maxUseValue = invite.getMaxUse();
                        int maxUse;
                        if (maxUseValue != null) {
                            maxUse = maxUseValue;
                        } else {
                            // A missing use limit counts as 1.
                            maxUse = 1;
                        }
                        boolean used = DrawerUtils.equalsNullSafe(invite.getUsed(), Boolean.TRUE);
                        Integer usesValue = invite.getUses();
                        int uses;
                        if (usesValue != null) {
                            uses = usesValue;
                        } else {
                            uses = 0;
                        }
                        String url = StringHelper.concat("https://", host, "/registration/", token);
                        Integer maxUseBoxed = maxUse;
                        // Invalid when flagged used, when uses reach maxUse (1 of 1 is invalid) or
                        // when now is at or past expiresAt; with no expiry only use counts matter.
                        boolean invalid = used || uses >= maxUse || expiresAt != null && !now.before(expiresAt);
                        return new AdminInvite(id, token, url, null, expiresAt, maxUseBoxed, uses, invalid, null, null, null, 1800);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null without id; only an empty hint becomes null here, so a whitespace-only hint is
     * kept, unlike the rule mapping in toConversation, which also drops blank hints.
     */
    public static Repository convertRule(PleromaRule rule) {
        rule.getClass();
        String id = rule.getId();
        if (id == null) {
            return null;
        }
        String text = rule.getText();
        String ruleText = text == null ? "" : text;
        String hint = rule.getHint();
        String ruleHint = hint != null && hint.length() != 0 ? hint : null;
        Integer priority = rule.getPriority();
        return new Repository(id, ruleText, ruleHint, priority);
    }

    public static List<Account2> parseMentions(JsonElement value) {
        if (value == null) {
            return EmptyList.INSTANCE;
        }
        Iterable elements = value instanceof JsonArray ? IterableUtils.toList(value.getAsJsonArray()) : AppUtils.singletonList(value);
        ArrayList<Account2> result = new ArrayList<>();
        for (JsonElement element : (Iterable<JsonElement>) elements) {
            element.getClass();
            Account2 account = null;
            if (!(element instanceof JsonObject)) {
                element = null;
            }
            if (element != null) {
                JsonObject json = element.getAsJsonObject();
                if (Companion.getStringField(json, "type") == null || DrawerUtils.equalsNullSafe(Companion.getStringField(json, "type"), "user")) {
                    String nickname = Companion.getStringField(json, "nickname");
                    if (nickname != null) {
                        String idValue = Companion.getStringField(json, "id");
                        String id = idValue == null ? "" : idValue;
                        String username = StringUtils2.substringBefore(nickname, '@');
                        String domainValue = StringUtils2.substringAfter(nickname, '@', "");
                        String domain = domainValue.length() == 0 ? null : domainValue;
                        account = new Account2(id, username, domain, nickname, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, false, false, 2147483632);
                    }
                }
            }
            if (account != null) {
                result.add(account);
            }
        }
        return result;
    }

    /**
     * Null for null, non-object or empty JSON, or when Gson fails; otherwise convertAccount gets
     * an Account3 only when the same object also passes getAccountDto, and may itself still return
     * null.
     */
    public final Account2 getAccount(JsonElement element) {
        if (element == null) {
            return null;
        }
        JsonElement object = element;
        if (!(object instanceof JsonObject)) {
            return null;
        }
        JsonObject json = object.getAsJsonObject();
        if (json.size() == 0) {
            return null;
        }
        PleromaAdminUser pleromaUser = (PleromaAdminUser) fromJson(json, PleromaAdminUser.class);
        if (pleromaUser == null) {
            return null;
        }
        return convertAccount(pleromaUser, getAccountDto(json));
    }

    /**
     * Returns null as soon as one required field is absent or JSON null; otherwise the Gson
     * result, which is null on a parse failure.
     */
    public final Account3 getAccountDto(JsonObject json) {
        List<String> fields = ACCOUNT_FIELDS;
        if (fields == null || !fields.isEmpty()) {
            // every listed field has to be present and not null
            for (String field : fields) {
                if (json.has(field)) {
                    JsonElement value = json.get(field);
                    value.getClass();
                    if (!(value instanceof JsonNull)) {
                        continue;
                    }
                }
                return null;
            }
        }
        return (Account3) fromJson(json, Account3.class);
    }

    /**
     * Gson's parse errors are runtime exceptions; any RuntimeException is swallowed and null
     * returned, so callers must handle null.
     */
    public final Object fromJson(JsonElement element, Class type) {
        Object obj;
        try {
            Gson gson = this.gson;
            gson.getClass();
            obj = gson.fromJson(element, TypeToken.get(type));
        } catch (RuntimeException unused) {
            EmptyHolder.defaultHandler.getClass();
            obj = null;
        }
        return obj;
    }

    /**
     * A null element throws at getClass(); a non-object returns null. A status is built only when
     * all required fields are present and non-null and the nested "account" object passes
     * getAccountDto.
     */
    public final Status toStatus(JsonElement element) {
        element.getClass();
        if (!(element instanceof JsonObject)) {
            return null;
        }
        JsonObject json = element.getAsJsonObject();
        JsonElement accountElement = json.get("account");
        JsonObject account = null;
        if (!(accountElement instanceof JsonObject)) {
            accountElement = null;
        }
        if (accountElement != null) {
            account = accountElement.getAsJsonObject();
        }
        List<String> fields = STATUS_FIELDS;
        boolean complete = true;
        if (fields == null || !fields.isEmpty()) {
            // every listed field has to be present and not null
            for (String field : fields) {
                if (!json.has(field)) {
                    complete = false;
                    break;
                }
                JsonElement value = json.get(field);
                value.getClass();
                if (value instanceof JsonNull) {
                    complete = false;
                    break;
                }
            }
        }
        if (complete && account != null && getAccountDto(account) != null) {
            return (Status) fromJson(json, Status.class);
        }
        timber.log.Timber.Forest logger = EmptyHolder.defaultHandler;
        json.get("id");
        logger.getClass();
        return null;
    }

    /**
     * Returns null when the report has no id; every other missing part falls back to null, an
     * empty list or a default.
     */
    public final AdminReport toConversation(Report report) {
        report.getClass();
        String reportId = report.getId();
        if (reportId == null) {
            return null;
        }
        Account2 reporter = getAccount(report.getActor());
        Iterable statuses = report.getStatuses();
        Iterable emptyList = EmptyList.INSTANCE;
        if (statuses == null) {
            statuses = emptyList;
        }
        ArrayList<Status> statusList = new ArrayList<>();
        // Statuses that toStatus rejects are dropped, so statusList can be shorter than the
        // report's list.
        for (JsonElement element : (Iterable<JsonElement>) statuses) {
            Status status = toStatus(element);
            if (status != null) {
                statusList.add(status);
            }
        }
        Account2 target = getAccount(report.getAccount());
        if (target == null) {
            // fall back to the account of the first status that is not a placeholder
            Status plainStatus = null;
            for (Status status : statusList) {
                if (!TextMatching.startsWith(status.getId(), false, "pleroma:fake:")) {
                    plainStatus = status;
                    break;
                }
            }
            Account3 account;
            if (plainStatus != null && (account = plainStatus.getAccount()) != null) {
                String id = account.getId();
                String username = account.getLocalUsername();
                String host = StringUtils2.substringAfter(account.getUsername(), '@', "");
                String domain = host.length() == 0 ? null : host;
                String displayName = account.getName();
                String avatar = account.getAvatar();
                target = new Account2(id, username, domain, displayName, avatar, null, account, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, false, false, 1073741728);
            } else {
                target = null;
            }
            // After this fallback the target is never null.
            if (target == null) {
                target = GONE_ACCOUNT;
            }
        }
        String stateName = report.getState();
        // "resolved" and "closed" map to their states; anything else, null included, counts as
        // OPEN.
        AdminReportState reportState2 = DrawerUtils.equalsNullSafe(stateName, "resolved") ? AdminReportState.RESOLVED : DrawerUtils.equalsNullSafe(stateName, "closed") ? AdminReportState.CLOSED : AdminReportState.OPEN;
        String rawContent = report.getContent();
        if (rawContent == null) {
            rawContent = "";
        }
        String content = rawContent;
        // Only entities are replaced here, and only when an '&' is present; unlike announcements
        // there is no tag stripping or trimming.
        if (StringUtils2.contains(content, '&')) {
            content = getEntityPattern().replace(content, new JoinTransform((byte) 18));
        }
        Date date = Companion.parseDate(report.getCreatedAt());
        Account2 assigned = getAccount(report.getAssignedAccount());
        // Sized from statusList; the output keeps the same count and order.
        ArrayList<Status> shownStatuses = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(statusList, 10));
        for (Status status : statusList) {
            // placeholder statuses get the reported account
            if (TextMatching.startsWith(status.getId(), false, "pleroma:fake:")) {
                // GONE_ACCOUNT and targets without an Account3 leave placeholder statuses
                // unchanged.
                Account3 targetAccount = target.account;
                if (targetAccount != null) {
                    status = AdminMapperJoins.withAccount(status, targetAccount);
                }
            }
            shownStatuses.add(status);
        }
        Iterable rules = report.getRules();
        if (rules == null) {
            rules = emptyList;
        }
        ArrayList<RuleFilter> convertedRules = new ArrayList<>();
        // Rules without id are dropped, and blank hints become null.
        for (PleromaRule rule : (Iterable<PleromaRule>) rules) {
            String ruleId = rule.getId();
            RuleFilter converted;
            if (ruleId != null) {
                String text = rule.getText();
                String ruleText = text == null ? "" : text;
                String hint = rule.getHint();
                if (hint == null || StringUtils2.isBlank(hint)) {
                    hint = null;
                }
                converted = new RuleFilter(ruleId, ruleText, hint);
            } else {
                converted = null;
            }
            if (converted != null) {
                convertedRules.add(converted);
            }
        }
        // An unknown reporter counts as not remote.
        boolean remote = reporter != null && !reporter.isLocal();
        Iterable notes = report.getNotes();
        if (notes == null) {
            notes = emptyList;
        }
        ArrayList<ReportNote> convertedNotes = new ArrayList<>();
        // Notes whose id is not a JSON primitive are dropped; a numeric id is kept as its text.
        for (PleromaReportNote pleromaReportNote : (Iterable<PleromaReportNote>) notes) {
            JsonElement noteIdValue = pleromaReportNote.getId();
            ReportNote note = null;
            if (!(noteIdValue instanceof JsonPrimitive)) {
                noteIdValue = null;
            }
            if (noteIdValue != null) {
                String noteId = noteIdValue.getAsString();
                if (noteId != null) {
                    String noteContent = pleromaReportNote.getContent();
                    String text = noteContent == null ? "" : noteContent;
                    Account2 author = getAccount(pleromaReportNote.getUser());
                    Date noteDate = Companion.parseDate(pleromaReportNote.getCreatedAt());
                    note = new ReportNote(noteId, text, author, noteDate);
                }
            }
            if (note != null) {
                convertedNotes.add(note);
            }
        }
        ArrayList<Status> fakeStatuses = new ArrayList<>();
        for (Status status : statusList) {
            if (TextMatching.startsWith(status.getId(), false, "pleroma:fake:")) {
                fakeStatuses.add(status);
            }
        }
        // Ids of placeholder statuses in status order; the LinkedHashSet collapses duplicates.
        LinkedHashSet<String> fakeStatusIds = new LinkedHashSet<>();
        for (Status status : fakeStatuses) {
            fakeStatusIds.add(status.getId());
        }
        return new AdminReport(reportId, reportState2, null, content, date, null, null, reporter, target, assigned, null, shownStatuses, null, convertedRules, null, remote, convertedNotes, null, null, null, fakeStatusIds, 939108);
    }

}
