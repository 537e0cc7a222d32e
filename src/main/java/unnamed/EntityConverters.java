package unnamed;

import kotlin.sequences.Sequence;

import kotlin.text.MatchResult;

import kotlin.text.Regex;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import com.fenbevex.tusky.entity.Status;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class EntityConverters {


    /**
     * Compared against the lower-cased role name in toRole.
     */
    public static final String GTS_ADMIN = "admin";
    public static final String GTS_MODERATOR = "moderator";

    private static final String DELETED_IP = "0.0.0.0";




    public static final AccountRoleBadge toRole(AccountInfo role) {
        // The name is lower-cased with Locale.ROOT before comparing, so "Admin" maps to ADMIN and
        // "MODERATOR" to MODERATOR; a name that jl3.c matches to neither constant gives null
        // instead of a badge.
        String normalizedName = role.getName();
        if (normalizedName != null) {
            normalizedName = normalizedName.toLowerCase(Locale.ROOT);

        }
        Role2 roleKind;
        if (jl3.c(normalizedName, GTS_ADMIN)) {
            roleKind = Role2.ADMIN;
        } else {
            if (!jl3.c(normalizedName, GTS_MODERATOR)) {
                return null;
            }
            roleKind = Role2.MODERATOR;
        }
        // The badge id falls back to the role name when there is no id, and the displayed name
        // falls back to an empty string.
        String roleId = role.getId();
        if (roleId == null) {
            roleId = role.getName();
        }
        String roleName = role.getName();
        if (roleName == null) {
            roleName = "";
        }
        return new AccountRoleBadge(roleId, roleName, roleKind, 4);
    }

    public static final ServerIdentity toInstanceConfig(InstanceDto instance) {

        // A missing error list is treated as empty, so the loop below needs no null check.
        Iterable rawDeliveryErrors = instance.getDeliveryErrors();
        if (rawDeliveryErrors == null) {
            rawDeliveryErrors = KotlinEmptyList.n;
        }
        List deliveryErrors2 = new ArrayList();
        for (Object o : rawDeliveryErrors) {
            DeliveryError deliveryError1 = (DeliveryError) o;
            Date time = deliveryError1.getTime();
            String error = deliveryError1.getError();
            DeliveryError2 convertedError = null;
            // Entries whose error text is null or fails os7.f0 are dropped; the time is kept as
            // given, even when it is null.
            if (error != null && !(os7.f0(error))) {
                convertedError = new DeliveryError2(error, time);
            }
            if (convertedError != null) {
                deliveryErrors2.add(convertedError);
            }
        }
        final String str = instance.getId();
        final String domain = instance.getDomain();
        // The domain is the only required field: without it the whole instance is discarded, even
        // though the errors were already collected.
        if (domain == null) {
            return null;
        }
        final String title = instance.getTitle();
        final String title2 = (title == null || os7.f0(title)) ? null : title;

        final Date createdAt = instance.getCreatedAt();

        final Date updatedAt = instance.getUpdatedAt();

        // True exactly when at least one delivery error survived the filter above; for example,
        // two raw errors with one null message still give true.
        final Boolean periodicErrors = !deliveryErrors2.isEmpty();

        return new ServerIdentity(str, domain, null, title2, null, null, null, null, null, null, null, null, null, createdAt, updatedAt, null, null, null, periodicErrors, null, deliveryErrors2, null, null, null, 15441908);
    }

    public static final String extractNextLink(Response response, String paramName) {
        // Reads the Link header from the raw OkHttp response; without that header there is no next
        // page.
        String linkHeader = response.raw().headers().get("Link");
        if (linkHeader == null) return null;
        // Each match is one link entry: group 1 is the URL between angle brackets and group 2 is
        // the rel value.
        Sequence matches = LINK.findAll(linkHeader, 0);
        Iterator iter = matches.iterator();
        MatchResult match = null;
        while (iter.hasNext()) {
            MatchResult candidate = (MatchResult) iter.next();
            // The rel value is passed to os7.q0 with a space delimiter, and the entry is taken as
            // soon as any resulting part passes StringMatchUtils.M against "next"; the first such
            // entry wins.
            List relations = os7.q0((CharSequence) ((List) candidate.getGroupValues()).get(2), new char[]{' '}, 0, 6);
            boolean isNext = false;
            for (Object part : relations) {
                if (StringMatchUtils.M((String) part, true, "next")) {
                    isNext = true;
                    break;
                }
            }
            if (isNext) {
                match = candidate;
                break;
            }
        }
        if (match == null) return null;
        String urlInBrackets = (String) ((List) match.getGroupValues()).get(1);
        if (urlInBrackets == null) return null;
        HttpUrl url = null;
        try {
            // HttpUrl.get throws IllegalArgumentException for text it cannot parse as an absolute
            // http or https URL, such as a relative path; that case is treated as having no next
            // link.
            url = HttpUrl.get(urlInBrackets);
        } catch (IllegalArgumentException ignored) {
        }
        if (url == null) return null;
        String value = url.queryParameter(paramName);
        return value == null || value.length() <= 0 ? null : value;
    }

    public static final String findNextLinkOrNull(Response response, List items, String maxIdParam) {
        // An empty page yields no cursor even if the server still sent a next link, so paging
        // stops at the first empty result.
        if (items.isEmpty()) {
            return null;
        }
        return extractNextLink(response, maxIdParam);
    }

    /**
     * Matches <url>, optional whitespace, a semicolon, then rel= with optional quotes, without
     * crossing a comma, so each comma-separated link entry is matched on its own. It is
     * initialised with the class, so it is ready before any static method runs.
     */
    private static final Regex LINK = new Regex("<([^>]*)>[ \\t\\n\\x0B\\f\\r]*;[^,]*?rel=\"?([^\";,]*)\"?");

    public static final HttpException createError(final int error, final String path) {
        // Builds a JSON body of the form {"error": path} so that locally made failures look like
        // server errors; the path parameter carries the message text.
        final JsonObject errorobj = new JsonObject();

        errorobj.addProperty("error", path);

        String errorje = errorobj.toString();

        ResponseBody.Companion requestt = ResponseBody.Companion;

        MediaType.Companion errorr = MediaType.Companion;

        // Retrofit's Response.error rejects codes below 400 with IllegalArgumentException, so
        // error must be a 4xx or 5xx code.
        Response errOje = Response.error(error, ResponseBody.create(errorje, MediaType.get("application/json")));

        return new HttpException(errOje);

    }

    public static final HttpException notFound(final String path) {
        // Example: notFound("/api/v1/x") yields an HttpException with code 404 and body
        // {"error":"Not Found: /api/v1/x"}.
        return createError(404, "Not Found: ".concat(path));
    }

    /**
     * Returns the body when the raw response is successful. Otherwise the whole response is thrown
     * wrapped in HttpException. An empty body throws IllegalStateException.
     */
    public static final Object unwrapBody(Response response) {

        // Success is judged from the raw OkHttp response, which means a code from 200 to 299.
        if (response.raw().isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                return body;
            }
            ErrorReporter.illegalState("The server answered nothing");
            return null;
        }
        throw new HttpException(response);
    }

    public static final String getNonBlankString(JsonObject json, String key) {
        JsonElement jsonElement = json.get(key);
        if (jsonElement == null) {
            return null;
        }
        // Objects, arrays, JSON null and a missing key all give null, because only a JsonPrimitive
        // gets past this check.
        JsonElement jsonPrimitive = jsonElement instanceof JsonPrimitive ? jsonElement : null;
        if (jsonPrimitive == null) {
            return null;
        }
        // Numbers and booleans come back in text form, so {"k": 5} returns "5"; text that fails
        // os7.f0 still gives null.
        String content = jsonPrimitive.getAsString();
        if (content == null || os7.f0(content)) {
            return null;
        }
        return content;
    }

    public static final Emoji toAccountSource(AdminCustomEmoji emojiDto) {

        // Both id and shortcode are required; a missing one drops the emoji.
        final String id = emojiDto.getId();
        if (id == null) {
            return null;
        }
        final String shortcode = emojiDto.getShortcode();
        if (shortcode == null) {
            return null;
        }
        final String category = emojiDto.getCategory();
        // A missing category becomes an empty string, whereas blank URLs and a blank content type
        // become null.
        final String category2 = category == null ? "" : category;
        final String url = emojiDto.getUrl();
        final String url2 = (url == null || os7.f0(url)) ? null : url;
        final String staticUrl = emojiDto.getStaticUrl();
        final String staticUrl2 = (staticUrl == null || os7.f0(staticUrl)) ? null : staticUrl;
        final String content_type = emojiDto.getContentType();
        final String content_type1 = (content_type == null || os7.f0(content_type)) ? null : content_type;
        final boolean disabled = jl3.c(emojiDto.getDisabled(), Boolean.TRUE);
        final boolean visibleInPicker = !jl3.c(emojiDto.getVisibleInPicker(), Boolean.FALSE);
        final Long size = emojiDto.getSize();
        final Date updatedAt = emojiDto.getUpdatedAt();
        // The domain is passed through unchanged, without the blank check the other text fields
        // get.
        return new Emoji(id, shortcode, category2, url2, staticUrl2, emojiDto.getDomain(), content_type1, disabled, visibleInPicker, null, false, false, size, updatedAt, 3616);
    }

    public static final Account2 toAccount(AdminAccount admin1) {

        // The id and username come first from the admin record and then from its nested account;
        // if either is absent from both, no account can be built and null is returned.
        String ideD = admin1.getId();
        if (ideD == null) {
            Account3 account = admin1.getAccount();
            ideD = (account != null ? account.getId() : null);
            if (ideD == null) {
                return null;
            }
        }
        String uzerName = admin1.getUsername();
        if (uzerName == null) {
            Account3 account2 = admin1.getAccount();
            uzerName = (account2 != null ? account2.getUsername() : null);
            if (uzerName == null) {
                return null;
            }
        }

        final String domain = admin1.getDomain();
        final String domain1 = (domain == null || os7.f0(domain)) ? null : domain;
        // A missing or blank domain marks the account as local; for example, domain "" gives
        // domain1 null and isLocal true.
        final boolean isLocal = domain1 == null;
        final Account3 displayName = admin1.getAccount();
        String displayName2 = displayName != null ? displayName.getDisplayName() : null;
        if (displayName2 != null) {
            final String candidate = displayName2;
            if (!(os7.f0(candidate))) {
                displayName2 = candidate;
            } else {
                displayName2 = null;
            }
        }
        // Fall back to the username when there is no usable display name
        if (displayName2 == null) {
            displayName2 = uzerName;
        }
        final String displayName3 = displayName2;
        final Account3 note = admin1.getAccount();
        final String note2 = note != null ? note.getNote() : null;
        final String note1 = (note2 == null || os7.f0(note2)) ? null : note2;
        final Account3 np = admin1.getAccount();
        // Fields fall back to KotlinEmptyList.n when the nested account or its field list is
        // missing.
        final List fields = np != null ? np.getFields() : null;
        final List fields2 = fields != null ? fields : KotlinEmptyList.n;
        // The nested account itself is also handed to Account2 as one of its arguments.
        final Account3 np2 = admin1.getAccount();
        final Account3 avatar = admin1.getAccount();
        final String avatar2 = avatar != null ? avatar.getAvatar() : null;
        final String avatar1 = (avatar2 == null || os7.f0(avatar2)) ? null : avatar2;

        final Date createdAt = admin1.getCreatedAt();
        final String str2 = admin1.getEmail();
        final String email = (str2 == null || os7.f0(str2)) ? null : str2;
        final Boolean confirmed = admin1.getConfirmed();
        // The confirmed, approved and disabled flags are kept only for local accounts; remote
        // accounts always get null for them.
        Boolean confirmed2 = isLocal ? confirmed : null;
        final String str3 = admin1.getIp();
        final String ip = (str3 == null || os7.f0(str3) || str3.equals("0.0.0.0")) ? null : str3;
        final String locale = admin1.getLocale();
        final String locale2 = (locale == null || os7.f0(locale)) ? null : locale;
        final String inviteRequest = admin1.getInviteRequest();
        final String invite_request = (inviteRequest == null || os7.f0(inviteRequest)) ? null : inviteRequest;
        final String invitedByAccountId = admin1.getInvitedByAccountId();
        final String invitedBy = (invitedByAccountId == null || os7.f0(invitedByAccountId)) ? null : invitedByAccountId;
        final Boolean approved = admin1.getApproved();
        Boolean approved2 = isLocal ? approved : null;

        final Boolean disabled = admin1.getDisabled();
        Boolean disabled2 = isLocal ? disabled : null;

        final boolean silenced = jl3.c(admin1.getSilenced(), Boolean.TRUE);
        final boolean suspended = jl3.c(admin1.getSuspended(), Boolean.TRUE);
        final AccountInfo role = admin1.getRole();
        // The role list is built by ListOfHelpers.o from the converted role, which is null when
        // there is no role or when toRole rejects it.
        final List roles = ListOfHelpers.o(role != null ? toRole(role) : null);
        final Account3 rs = admin1.getAccount();
        // The counts stay null when there is no nested account, while the bot and locked flags
        // default to false.
        final Integer followersCount = rs != null ? Integer.valueOf(rs.getFollowersCount()) : null;
        final Account3 age = admin1.getAccount();
        final Integer followingCount = age != null ? Integer.valueOf(age.getFollowingCount()) : null;
        final Account3 gender = admin1.getAccount();
        final Integer statusesCount = gender != null ? Integer.valueOf(gender.getStatusesCount()) : null;
        final Account3 shider = admin1.getAccount();
        final boolean v = shider != null && shider.isBot();
        final Account3 race = admin1.getAccount();
        final boolean nullSafe = race != null && race.isLocked();
        return new Account2(ideD, uzerName, domain1, displayName3, note1, fields2, np2, avatar1, createdAt, null, email, confirmed2, ip, null, locale2, invite_request, invitedBy, approved2, disabled2, silenced, suspended, false, roles, null, null, followersCount, followingCount, statusesCount, v, nullSafe, 1101013504);
    }

    public static final AdminReport toReport(AdminReport2 $this$toReport, final com.google.gson.Gson gson) {


        // The report id and the reporting account are required; the report is dropped when either
        // is missing or when toAccount rejects the reporter.
        final String id = $this$toReport.getId();
        if (id == null) {
            return null;
        }
        final AdminAccount admin1 = $this$toReport.getAccount();
        if (admin1 != null) {
            Account2 account = toAccount(admin1);
            if (account == null) {
                return null;
            }
            final Account2 reporter = account;


            final AdminAccount admin21 = $this$toReport.getTargetAccount();
            // A missing or unconvertible target account is kept as null instead of dropping the
            // report.
            final Account2 target_account = admin21 != null ? toAccount(admin21) : null;
            final List entries = new ArrayList();
            final List unresolved = new ArrayList();

            final Iterable statuses = $this$toReport.getStatuses();
            Iterable myHorseFuck = statuses;
            if (myHorseFuck == null)
                myHorseFuck = KotlinEmptyList.n;

            // Each status is parsed on its own, so one malformed status does not discard the
            // others.
            for (final Iterator it = myHorseFuck.iterator(); it.hasNext(); ) {
                Object element$iv = it.next();
                JsonElement mp = (JsonElement) element$iv;


                try {
                    // Gson reports a type mismatch as JsonSyntaxException, which is a
                    // RuntimeException, so the catch below handles it.
                    entries.add(gson.fromJson(mp, TypeToken.get(Status.class)));

                } catch (RuntimeException e2) {
                    // Keep the id of a status that could not be parsed
                    if (!(mp instanceof JsonObject)) mp = null;
                    String idd = null;

                    if (mp != null) {
                        final JsonElement jsonElement = mp.getAsJsonObject().get("id");
                        if (jsonElement instanceof JsonPrimitive) {
                            idd = jsonElement.getAsString();
                        }
                    }
                    // A failed element that is not an object, or that has no primitive id, is
                    // dropped entirely.
                    if (!(idd == null))
                        unresolved.add(idd);
                }
            }


            final boolean actionTaken = jl3.c($this$toReport.getActionTaken(), Boolean.TRUE);
            // The state is RESOLVED only when jl3.c matches the action flag to Boolean.TRUE;
            // otherwise it is OPEN.
            final AdminReportState state = actionTaken ? AdminReportState.RESOLVED : AdminReportState.OPEN;
            final String category = $this$toReport.getCategory();
            final String category2 = (category == null || os7.f0(category)) ? null : category;
            final String comment = $this$toReport.getComment();
            // A missing comment becomes an empty string, while a blank category becomes null.
            final String comment2 = comment == null ? "" : comment;



            final Date created_at = $this$toReport.getCreatedAt();
            final Date updated_at = $this$toReport.getUpdatedAt();
            final Date action_taken_at = $this$toReport.getActionTakenAt();
            final AdminAccount admin2 = $this$toReport.getActionTakenByAccount();
            // The moderator account is optional and is converted the same way as the reporter.
            final Account2 action_taken_by_account_without_role = admin2 != null ? toAccount(admin2) : null;


            final Iterable rules = $this$toReport.getRules();
            final Iterable origin_retention = (rules == null) ? KotlinEmptyList.n : rules;
            final Collection destination$iv = new ArrayList();
            Iterator myPigFuck = origin_retention.iterator();
            while (myPigFuck.hasNext()) {
                Object item$iv = myPigFuck.next();
                GtsRule rule = (GtsRule) item$iv;


                final RuleFilter ruleFilter;

                // Rules without an id are skipped, and a missing rule text becomes an empty
                // string.
                final String ruleId = rule.getId();
                if (ruleId == null) {
                    ruleFilter = null;
                } else {
                    String str = rule.getText();
                    String ruleText = (str != null ? str : "");
                    ruleFilter = new RuleFilter(ruleId, ruleText, null);
                }
                final RuleFilter it3 = ruleFilter;

                if (!(it3 == null))
                    destination$iv.add(it3);
            }
            final List ruleFilters = (List) destination$iv;


            final Boolean forwarded = $this$toReport.getForwarded();
            // Forwarding is offered only when a target account exists and is not local.
            final boolean canForward = target_account != null && !target_account.isLocal();
            final String actionTakenComment = $this$toReport.getActionTakenComment();
            final String actionTakenComment2 = (actionTakenComment == null || os7.f0(actionTakenComment)) ? null : actionTakenComment;
            return new AdminReport(id, state, category2, comment2, created_at, updated_at, action_taken_at, reporter, target_account, null, action_taken_by_account_without_role, entries, unresolved, ruleFilters, forwarded, canForward, null, null, actionTakenComment2, null, null, 1769984);
        } else {
            return null;
        }


    }

    public static final DomainAllow toDomainBlock(GtsDomainPermission gtsDomainPermission) {

        // Only the domain is required; a null id is passed through.
        final String id = gtsDomainPermission.getId();
        final String domain = gtsDomainPermission.getDomain();
        if (domain == null) {
            return null;
        }
        final String public_comment = gtsDomainPermission.getPublicComment();
        final String public_comment2 = (public_comment == null || os7.f0(public_comment)) ? null : public_comment;

        final String private_comment = gtsDomainPermission.getPrivateComment();
        final String private_comment2 = (private_comment == null || os7.f0(private_comment)) ? null : private_comment;

        final Date created_at = gtsDomainPermission.getCreatedAt();
        return new DomainAllow(id, domain, public_comment2, private_comment2, created_at);
    }

    public static final Subscription toFilter(RelaySubscription relaySubscription) {

        final String id = relaySubscription.getId();
        if (id == null) {
            return null;
        }
        // The permission type must be "block" or "allow" in any letter case; anything else drops
        // the subscription, as does a missing id or URI.
        final SubscriptionType subscription_type = parsePermission(relaySubscription.getPermissionType());
        if (subscription_type == null) {
            return null;
        }
        final SubscriptionType type = subscription_type;
        final String uri = relaySubscription.getUri();
        if (uri == null) {
            return null;
        }
        final String es = uri;
        final String rawContentType = relaySubscription.getContentType();
        // When absent, the content type defaults to an empty string, the priority to 0, and the
        // draft and remove-retracted flags to true.
        final String content_type = (rawContentType == null) ? "" : rawContentType;
        final String rawTitle = relaySubscription.getTitle();
        final String content_title = (rawTitle == null || os7.f0(rawTitle)) ? null : rawTitle;
        final Integer rawPriority = relaySubscription.getPriority();
        final int priority = rawPriority != null ? rawPriority.intValue() : 0;
        final Boolean rawNeedsApproval = relaySubscription.getAsDraft();
        final boolean needs_approval = rawNeedsApproval != null ? rawNeedsApproval.booleanValue() : true;
        final boolean auto_add_unmoderated = jl3.c(relaySubscription.getAdoptOrphans(), Boolean.TRUE);
        final Boolean rawAutoRemove = relaySubscription.getRemoveRetracted();
        final boolean auto_remove_removed = rawAutoRemove != null ? rawAutoRemove.booleanValue() : true;
        final String rawUsername = relaySubscription.getFetchUsername();
        // The username and password become null only when empty, not when blank, so a value made
        // of spaces is kept.
        final String fetch_username = (rawUsername == null || rawUsername.length() <= 0) ? null : rawUsername;
        final String rawPassword = relaySubscription.getFetchPassword();
        final String fetch_password = (rawPassword == null || rawPassword.length() <= 0) ? null : rawPassword;
        final Date last_fetched = relaySubscription.getFetchedAt();
        final Date last_succeeded = relaySubscription.getSuccessfullyFetchedAt();
        final String rawError = relaySubscription.getError();
        final String error = (rawError == null || os7.f0(rawError)) ? null : rawError;
        final Integer num_statuses = relaySubscription.getCount();
        final Date created_at = relaySubscription.getCreatedAt();
        return new Subscription(id, type, es, content_type, content_title, priority, needs_approval, auto_add_unmoderated, auto_remove_removed, fetch_username, fetch_password, last_fetched, last_succeeded, error, num_statuses, created_at);
    }

    public static final DomainPermissionDraft toDomainPermission(GtsDomainPermission gtsDomainPermission) {



        // The id, a recognised permission type and the domain are all required.
        final String id = gtsDomainPermission.getId();
        if (id == null) {
            return null;
        }
        final String id2 = id;
        final SubscriptionType permission_type = parsePermission(gtsDomainPermission.getPermissionType());
        if (permission_type == null) {
            return null;
        }
        final SubscriptionType permission_type2 = permission_type;
        final String domain = gtsDomainPermission.getDomain();
        if (domain == null) {
            return null;
        }
        final String domain2 = domain;
        final String public_comment = gtsDomainPermission.getPublicComment();
        final String public_comment2 = (public_comment == null || os7.f0(public_comment)) ? null : public_comment;
        final String private_comment = gtsDomainPermission.getPrivateComment();
        final String private_comment2 = (private_comment == null || os7.f0(private_comment)) ? null : private_comment;
        final boolean obfuscate = jl3.c(gtsDomainPermission.getObfuscate(), Boolean.TRUE);
        final String subscriptionId = gtsDomainPermission.getSubscriptionId();
        final Date created_at = gtsDomainPermission.getCreatedAt();
        // A blank subscription id is passed on as null.
        return new DomainPermissionDraft(id2, permission_type2, domain2, public_comment2, private_comment2, obfuscate, (subscriptionId == null || os7.f0(subscriptionId)) ? null : subscriptionId, created_at);
    }

    public static final DomainPermissionExclude toHashtagUse(GtsDomainPermission gtsDomainPermission) {



        // Only the id, domain, private comment and creation date are read; the domain fills the
        // second argument and the public comment is not used.
        final String uniqueId = gtsDomainPermission.getId();
        if (uniqueId == null) {
            return null;
        }
        final String tag_name = gtsDomainPermission.getDomain();
        if (tag_name == null) {
            return null;
        }
        final String realm = gtsDomainPermission.getPrivateComment();
        final String reason = (realm == null || os7.f0(realm)) ? null : realm;
        final Date exclusion_time = gtsDomainPermission.getCreatedAt();
        return new DomainPermissionExclude(uniqueId, tag_name, reason, exclusion_time);

    }

    public static final HeaderFilter toNotificationRequest(AdminKindDto filterDto, boolean allow) {
        final String id = filterDto.getId();
        // The name and value are required but the id is not; allow comes from the caller, not from
        // the DTO.
        final String header = filterDto.getName();
        if (header == null) {
            return null;
        }
        final String regex = filterDto.getValue();
        if (regex == null) {
            return null;
        }
        final Date created_at = filterDto.getCreatedAt();
        return new HeaderFilter(id, allow, header, regex, created_at);
    }

    public static final SubscriptionType parsePermission(String raw) {
        // Locale.ROOT makes lower-casing independent of the device locale, so "BLOCK" becomes
        // "block" even under a Turkish locale; unrecognised text returns null.
        Locale locale = Locale.ROOT;
        String normalizedX = raw != null ? raw.toLowerCase(locale) : null;
        if (jl3.c(normalizedX, "block")) {
            return SubscriptionType.BLOCK;
        }
        if (jl3.c(normalizedX, "allow")) {
            return SubscriptionType.ALLOW;
        }
        return null;
    }

    public static final String permissionToString(SubscriptionType subscriptionType) {
        // This is the inverse of parsePermission for both constants, so
        // parsePermission(permissionToString(t)) returns t; a null argument makes the switch throw
        // NullPointerException.
        switch (subscriptionType) {
            case BLOCK:
                return "block";
            case ALLOW:
                return "allow";
            default:
                // Reachable only for a constant that has no case here.
                TypeDispatcher.noWhenBranchMatched();
                return null;
        }
    }

    public static final boolean isRemoteAccount(Account2 acc, String ownDomain) {
        String str = acc.username;
        // Accounts that are not local return false straight away.
        if (!acc.isLocal()) {
            return false;
        }
        // A local account counts as remote when StringMatchUtils.M accepts its username against
        // ownDomain.
        boolean matchesDomain = StringMatchUtils.M(str, true, ownDomain);
        if (matchesDomain) {
            return true;
        }

        // Otherwise any '.' or ':' in the username also marks it as remote; for example, "alice"
        // gives false and "alice.example" gives true.
        for (int c = 0; c < str.length(); c++) {
            char i = str.charAt(c);
            if (i == '.' || i == ':') {
                return true;
            }
        }
        return false;
    }
}
