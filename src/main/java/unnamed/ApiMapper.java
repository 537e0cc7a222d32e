/*
 * Converts admin API response objects into the app's own models: reports, accounts, tags, rules,
 * domain, IP and e-mail domain blocks, trend links and publishers. Every mapper is static and
 * keeps no state between calls. Most follow the same pattern: strings that are null or flagged by
 * os7.f0 become null, Booleans count only when jl3.c matches them with TRUE, and numeric strings
 * go through RadixParser with radix 10, falling back to 0. toReport maps each of its accounts
 * through toAccount, and toHistory is shared by the tag, link and e-mail block mappers.
 */
package unnamed;

import kotlin.text.MatchResult;

import kotlin.text.Regex;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.Set;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class ApiMapper {
    public static final ApiMapper INSTANCE = new ApiMapper();
    /**
     * Matches a four-digit year, two-digit month and two-digit day separated by hyphens, anchored
     * at the start; anything after the day, such as a time part, is ignored.
     */
    private static final Regex DAY = new Regex("^([0-9]{4})-([0-9]{2})-([0-9]{2})");

    private ApiMapper() {
    }

    /**
     * Returns null after a warning log when the report has no target account, since every other
     * nested account is mapped only when present. Missing status and rule lists become the shared
     * empty list, so the lists built from them below are simply empty.
     */
    public static AdminReport toReport(MastodonReportResponse mastodonReportResponse) {
        ApiAccount targetAccount = mastodonReportResponse.getTargetAccount();
        if (targetAccount == null) {
            timber.log.Timber.Forest.w(StringConcatHelper.n("Report ", mastodonReportResponse.getId(), " names no account"));
            return null;
        }
        ApiAccount assignee = mastodonReportResponse.getAssignee();
        Account2 account = assignee != null ? toAccount(assignee) : null;
        List statuses = mastodonReportResponse.getStatuses();
        List emptyList = KotlinEmptyList.n;
        if (statuses == null) {
            statuses = emptyList;
        }
        String id = mastodonReportResponse.getId();
        // The report is RESOLVED only when isResolved matches TRUE; a null flag gives OPEN.
        AdminReportState state = jl3.c(mastodonReportResponse.isResolved(), Boolean.TRUE) ? AdminReportState.RESOLVED : AdminReportState.OPEN;
        String str = null;
        String category = mastodonReportResponse.getCategory();
        // A category that is null or flagged by os7.f0 is passed on as null, while a null comment
        // becomes the empty string instead.
        if (category != null && !os7.f0(category)) {
            str = category;
        }
        String comment = mastodonReportResponse.getComment();
        String str2 = comment == null ? "" : comment;
        Date createdAt = mastodonReportResponse.getCreatedAt();
        Date updatedAt = mastodonReportResponse.getUpdatedAt();
        Date resolvedAt = mastodonReportResponse.getResolvedAt();
        Account2 targetAdminAccount = toAccount(targetAccount);
        ApiAccount resolvedBy = mastodonReportResponse.getResolvedBy();
        Account2 resolvedByAccount = resolvedBy != null ? toAccount(resolvedBy) : null;
        ApiAccount reporter = mastodonReportResponse.getReporter();
        Account2 reporterAccount = reporter != null ? toAccount(reporter) : null;
        // Both the full Status list and its ids go to AdminReport; rules pass through
        // toAccountField, which picks a translation for the current locale.
        ArrayList statusIds = new ArrayList<>(IterableHelpers.H(statuses, 10));
        Iterator it = statuses.iterator();
        while (it.hasNext()) {
            statusIds.add(((Status) it.next()).getId());
        }
        List rules = mastodonReportResponse.getRules();
        if (rules == null) {
            rules = emptyList;
        }
        ArrayList ruleList = new ArrayList<>(IterableHelpers.H(rules, 10));
        Iterator it2 = rules.iterator();
        while (it2.hasNext()) {
            ruleList.add(toAccountField((MastodonRule) it2.next()));
        }
        Boolean forwarded = mastodonReportResponse.getForwarded();
        // the last argument marks the constructor arguments left at their defaults
        return new AdminReport(id, state, str, str2, createdAt, updatedAt, resolvedAt, account, targetAdminAccount, resolvedByAccount, reporterAccount, statuses, statusIds, ruleList, forwarded, (account != null ? account.domain : null) != null, null, null, null, null, null, 2031616);
    }

    /**
     * Builds the admin view of an account, filling gaps from the nested public account when there
     * is one. The username falls back from the admin record to the nested account and then to the
     * empty string, and the display name falls back to that username. Avatar, note, fields and
     * counts come only from the nested account, so without it they are null, or an empty list for
     * fields.
     */
    public static Account2 toAccount(ApiAccount mastodonAdminAccount) {
        Account3 account = mastodonAdminAccount.getAccount();
        String username = mastodonAdminAccount.getUsername();
        if (username == null || os7.f0(username)) {
            username = account != null ? account.getUsername() : null;
            if (username == null) {
                username = "";
            }
        }
        Iterable ips = mastodonAdminAccount.getIps();
        List emptyList = KotlinEmptyList.n;
        if (ips == null) {
            ips = emptyList;
        }
        ArrayList arrayList = new ArrayList<>();
        // IP entries whose address is null or flagged by os7.f0 are dropped, so arrayList holds
        // only AdminIp objects with an address; their usedAt may still be null.
        for (ApiIp apiIp : (Iterable<ApiIp>) ips) {
            String ip = apiIp.getIp();
            AdminIp adminIp;
            if (ip != null && !os7.f0(ip)) {
                adminIp = new AdminIp(ip, apiIp.getUsedAt());
            } else {
                adminIp = null;
            }
            if (adminIp != null) {
                arrayList.add(adminIp);
            }
        }
        String id = mastodonAdminAccount.getId();
        String domain = mastodonAdminAccount.getDomain();
        if (domain == null || os7.f0(domain)) {
            domain = null;
        }
        String displayName;
        if (account != null) {
            displayName = account.getDisplayName();
            if (displayName == null || os7.f0(displayName)) {
                displayName = username;
            }
        } else {
            displayName = username;
        }
        String avatar = account != null ? account.getAvatar() : null;
        List fields;
        if (account != null) {
            fields = account.getFields();
        } else {
            fields = null;
        }
        if (fields == null) {
            fields = emptyList;
        }
        String note = account != null ? account.getNote() : null;
        Date createdAt = mastodonAdminAccount.getCreatedAt();
        // Collects the non-null usage times in list order; CollectionFunctions.k0 then reduces
        // them to the single Date passed after createdAt.
        ArrayList usedDates = new ArrayList<>();
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            Date usedAt = ((AdminIp) obj).usedAt;
            if (usedAt != null) {
                usedDates.add(usedAt);
            }
        }
        Date firstOrNull = (Date) CollectionFunctions.k0(usedDates);
        String email = mastodonAdminAccount.getEmail();
        if (email == null || os7.f0(email)) {
            email = null;
        }
        Boolean confirmed = mastodonAdminAccount.getConfirmed();
        JsonElement ip = mastodonAdminAccount.getIp();
        String ipAddress;
        // The top-level ip field is a raw JSON element: only a primitive is read as a string, and
        // an object, array or JSON null gives no address.
        if (ip instanceof JsonPrimitive) {
            ipAddress = ip.getAsString();
            if (ipAddress == null || os7.f0(ipAddress)) {
                ipAddress = null;
            }
        } else {
            ipAddress = null;
        }
        String locale = mastodonAdminAccount.getLocale();
        if (locale == null || os7.f0(locale)) {
            locale = null;
        }
        String inviteRequest = mastodonAdminAccount.getInviteRequest();
        if (inviteRequest == null || os7.f0(inviteRequest)) {
            inviteRequest = null;
        }
        String invitedByAccountId = mastodonAdminAccount.getInvitedByAccountId();
        Boolean approved = mastodonAdminAccount.getApproved();
        Boolean disabled = mastodonAdminAccount.getDisabled();
        Boolean bool = Boolean.TRUE;
        // These three flags are true only when the API value matches TRUE; approved, disabled and
        // confirmed keep their nullable Boolean.
        boolean silenced = jl3.c(mastodonAdminAccount.getSilenced(), bool);
        boolean suspended = jl3.c(mastodonAdminAccount.getSuspended(), bool);
        boolean sensitized = jl3.c(mastodonAdminAccount.getSensitized(), bool);
        MastodonRole role = mastodonAdminAccount.getRole();
        AccountRoleBadge adminRole;
        if (role != null) {
            RolePermissions roleMapper = RolePermissions.INSTANCE;
            String checkedName;
            String roleName;
            // a role with id "-99" or without a name is not shown
            if (!jl3.c(role.getId(), "-99") && (checkedName = role.getName()) != null && !os7.f0(checkedName) && (roleName = role.getName()) != null) {
                String roleId = role.getId();
                String color = role.getColor();
                if (color == null || os7.f0(color)) {
                    color = null;
                }
                String permissions = role.getPermissions();
                Long parsed;
                long permissionBits;
                // Permissions arrive as a numeric string: it passes through os7.C0 and RadixParser
                // with radix 10, and a missing or unparsable value gives a bit set of 0, which
                // resolveRole combines with the role name.
                if (permissions != null && (parsed = RadixParser.K(10, os7.C0(permissions).toString())) != null) {
                    permissionBits = parsed;
                } else {
                    permissionBits = 0L;
                }
                Role2 rolePermissions = RolePermissions.resolveRole(permissionBits, roleName);
                adminRole = new AccountRoleBadge(roleId, roleName, color, rolePermissions);
            } else {
                adminRole = null;
            }
        } else {
            adminRole = null;
        }
        // The single badge goes into the roles list through ListOfHelpers.o; when the role was
        // skipped, the value passed is null.
        List roles = ListOfHelpers.o(adminRole);
        // Without a nested account the counts stay null, and bot and locked are false.
        Integer followersCount = account != null ? Integer.valueOf(account.getFollowersCount()) : null;
        Integer followingCount = account != null ? Integer.valueOf(account.getFollowingCount()) : null;
        Integer statusesCount = account != null ? Integer.valueOf(account.getStatusesCount()) : null;
        boolean bot = account != null && account.isBot();
        boolean locked = account != null && account.isLocked();
        // the last argument marks the constructor arguments left at their defaults
        return new Account2(id, username, domain, displayName, avatar, fields, account, note, createdAt, firstOrNull, email, confirmed, ipAddress, arrayList, locale, inviteRequest, invitedByAccountId, approved, disabled, silenced, suspended, sensitized, roles, null, null, followersCount, followingCount, statusesCount, bot, locked, 1098907648);
    }

    /**
     * Sums the uses of every history entry as an int, and an entry whose uses is missing or not a
     * base-10 number adds 0, so uses of 3, "x" and 5 give 8. A null history gives a null total,
     * unlike an empty history, which gives 0.
     */
    public static TagSummary toTagSummary(MastodonTag mastodonTag) {
        String name = mastodonTag.getName();
        String url = mastodonTag.getUrl();
        boolean following = jl3.c(mastodonTag.getFollowing(), Boolean.TRUE);
        Date updatedAt = mastodonTag.getUpdatedAt();
        Iterable history = mastodonTag.getHistory();
        Integer totalUses;
        if (history != null) {
            int sum = 0;
            for (DomainBlockHistory entry : (Iterable<DomainBlockHistory>) history) {
                String uses = entry.getUses();
                Integer parsed;
                int count;
                if (uses != null && (parsed = RadixParser.I(10, uses)) != null) {
                    count = parsed;
                } else {
                    count = 0;
                }
                sum += count;
            }
            totalUses = sum;
        } else {
            totalUses = null;
        }
        return new TagSummary(name, url, following, updatedAt, totalUses);
    }

    /**
     * Picks the rule translation for the default locale, trying the full language tag first and
     * then the bare language, so a zh-TW device with no zh-TW entry uses zh. The text falls back
     * to the rule's own text, then to the empty string, when the translated text is null or
     * flagged by os7.f0.
     */
    public static RuleFilter toAccountField(MastodonRule mastodonRule) {
        Object obj;
        Locale locale = Locale.getDefault();
        Map<String, TranslationEntry> translations = mastodonRule.getTranslations();
        if (translations != null) {
            obj = translations.get(locale.toLanguageTag());
            if (obj == null) {
                obj = translations.get(locale.getLanguage());
            }
        } else {
            obj = null;
        }
        TranslationEntry ruleTranslation = (TranslationEntry) obj;
        String id = mastodonRule.getId();
        String value = ruleTranslation != null ? ruleTranslation.getText() : null;
        if (value == null || os7.f0(value)) {
            value = mastodonRule.getText();
            if (value == null) {
                value = "";
            }
        }
        // The hint follows the same order: a translated hint that is null or flagged gives way to
        // the rule's own hint, and the final hint is null if that one is flagged too.
        String value2 = ruleTranslation != null ? ruleTranslation.getHint() : null;
        if (value2 != null) {
            value2 = os7.f0(value2) ? null : value2;
            if (value2 == null) {
                value2 = mastodonRule.getHint();
            }
        } else {
            value2 = mastodonRule.getHint();
        }
        String hint = value2 != null && !os7.f0(value2) ? value2 : null;
        return new RuleFilter(id, value, hint);
    }

    public static CertificateEntry toDomainBlock(MastodonDomainBlockResponse mastodonDomainBlockResponse) {
        String id = mastodonDomainBlockResponse.getId();
        String domain = mastodonDomainBlockResponse.getDomain();
        String severity = mastodonDomainBlockResponse.getSeverity();
        // suspend and noop have their own levels; any other value, including null, is treated as
        // SILENCE.
        Severity severity2 = jl3.c(severity, "suspend") ? Severity.SUSPEND : jl3.c(severity, "noop") ? Severity.NONE : Severity.SILENCE;
        // A LinkedHashSet keeps insertion order, so REJECT_MEDIA, when present, comes before
        // REJECT_REPORTS on iteration.
        Set setBuilder = new LinkedHashSet();
        if (jl3.c(mastodonDomainBlockResponse.getRejectMedia(), Boolean.TRUE)) {
            setBuilder.add(RestrictionOption.REJECT_MEDIA);
        }
        if (jl3.c(mastodonDomainBlockResponse.getRejectReports(), Boolean.TRUE)) {
            setBuilder.add(RestrictionOption.REJECT_REPORTS);
        }
        Set build = setBuilder;
        String publicComment = mastodonDomainBlockResponse.getPublicComment();
        if (publicComment == null || os7.f0(publicComment)) {
            publicComment = null;
        }
        String privateComment = mastodonDomainBlockResponse.getPrivateComment();
        if (privateComment == null || os7.f0(privateComment)) {
            privateComment = null;
        }
        boolean obfuscate = jl3.c(mastodonDomainBlockResponse.getObfuscate(), Boolean.TRUE);
        Date createdAt = mastodonDomainBlockResponse.getCreatedAt();
        // the last argument marks the constructor arguments left at their defaults
        return new CertificateEntry(id, domain, severity2, build, publicComment, privateComment, obfuscate, createdAt);
    }

    /**
     * A missing id falls back to the tag name. Trendable and usable default to true when the
     * server omits them, requiresReview defaults to false, and listable is passed through as it
     * arrives, possibly null.
     */
    public static AdminTrendItem toPreferences(MastodonAdminTag mastodonAdminTag) {
        String id = mastodonAdminTag.getId();
        if (id == null) {
            id = mastodonAdminTag.getName();
        }
        String name = mastodonAdminTag.getName();
        String url = mastodonAdminTag.getUrl();
        ArrayList history = toHistory(mastodonAdminTag.getHistory());
        Boolean trendable = mastodonAdminTag.getTrendable();
        boolean booleanValue = trendable != null ? trendable.booleanValue() : true;
        Boolean usable = mastodonAdminTag.getUsable();
        return new AdminTrendItem(id, name, url, history, booleanValue, usable != null ? usable.booleanValue() : true, mastodonAdminTag.getListable(), jl3.c(mastodonAdminTag.getRequiresReview(), Boolean.TRUE));
    }

    /**
     * Reads the leading year-month-day of the value after os7.C0 and returns local midnight of
     * that day, or null for null input or no match. Calendar.clear resets the time fields first.
     * The month is reduced by one because Calendar counts months from 0, so a month group of 03
     * sets index 2. The default lenient Calendar rolls an out-of-range day such as 32 into the
     * next month instead of failing.
     */
    public static Date parseDate(String str) {
        if (str != null) {
            MatchResult findFirst = DAY.find(os7.C0(str).toString(), 0);
            if (findFirst != null) {
                String str2 = (String) ((List) findFirst.getGroupValues()).get(1);
                String str3 = (String) ((List) findFirst.getGroupValues()).get(2);
                String str4 = (String) ((List) findFirst.getGroupValues()).get(3);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Integer.parseInt(str2), Integer.parseInt(str3) - 1, Integer.parseInt(str4));
                return calendar.getTime();
            }
            return null;
        }
        return null;
    }

    public static IpBlock toRegistrationSettings(IpBlock2 mastodonIpBlock) {
        String id = mastodonIpBlock.getId();
        String ip = mastodonIpBlock.getIp();
        String severity = mastodonIpBlock.getSeverity();
        // The two sign-up strings map to their modes; every other value, including null and
        // no_access, becomes NO_ACCESS, and toRegistrationString performs the reverse mapping.
        RegistrationMode mode = jl3.c(severity, "sign_up_requires_approval") ? RegistrationMode.SIGN_UP_REQUIRES_APPROVAL : jl3.c(severity, "sign_up_block") ? RegistrationMode.SIGN_UP_BLOCK : RegistrationMode.NO_ACCESS;
        String comment = mastodonIpBlock.getComment();
        String str = comment != null && !os7.f0(comment) ? comment : null;
        return new IpBlock(id, ip, mode, str, mastodonIpBlock.getCreatedAt(), mastodonIpBlock.getExpiresAt());
    }

    /**
     * The id falls back to the URL and a missing title becomes the empty string. The optional text
     * fields become null when they are null or flagged by os7.f0. The caller's Boolean reaches
     * ReviewLinkData unchanged.
     */
    public static ReviewLinkData toFilter(MastodonTrendLink mastodonTrendLink, Boolean bool) {
        String id = mastodonTrendLink.getId();
        if (id == null) {
            id = mastodonTrendLink.getUrl();
        }
        String url = mastodonTrendLink.getUrl();
        String title = mastodonTrendLink.getTitle();
        if (title == null) {
            title = "";
        }
        String description = mastodonTrendLink.getDescription();
        if (description == null || os7.f0(description)) {
            description = null;
        }
        String image = mastodonTrendLink.getImage();
        if (image == null || os7.f0(image)) {
            image = null;
        }
        String blurhash = mastodonTrendLink.getBlurhash();
        if (blurhash == null || os7.f0(blurhash)) {
            blurhash = null;
        }
        String providerName = mastodonTrendLink.getProviderName();
        if (providerName == null || os7.f0(providerName)) {
            providerName = null;
        }
        String language = mastodonTrendLink.getLanguage();
        if (language == null || os7.f0(language)) {
            language = null;
        }
        boolean requiresReview = jl3.c(mastodonTrendLink.getRequiresReview(), Boolean.TRUE);
        ArrayList history = toHistory(mastodonTrendLink.getHistory());
        return new ReviewLinkData(id, url, title, description, image, blurhash, providerName, language, requiresReview, bool, history);
    }

    public static TrendPublisher toFilterEntry(TrendPublisher2 mastodonTrendPublisher) {
        // Fields are copied straight across; only requiresReview is collapsed to a plain boolean
        // that is true just when it matches TRUE.
        return new TrendPublisher(mastodonTrendPublisher.getId(), mastodonTrendPublisher.getDomain(), mastodonTrendPublisher.getTrendable(), jl3.c(mastodonTrendPublisher.getRequiresReview(), Boolean.TRUE), mastodonTrendPublisher.getReviewedAt());
    }

    /**
     * Formats the date in the default time zone as a zero-padded year-month-day string, the shape
     * parseDate reads back. Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and 1 is
     * added back to the month because Calendar counts months from 0. Locale.ROOT keeps the digits
     * ASCII whatever the device locale.
     */
    public static String formatDate(Date date) {
        Object[] objArr = new Object[3];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        objArr[0] = Integer.valueOf(calendar.get(1));
        objArr[1] = Integer.valueOf(calendar.get(2) + 1);
        objArr[2] = Integer.valueOf(calendar.get(5));
        return String.format(Locale.ROOT, "%04d-%02d-%02d", Arrays.copyOf(objArr, objArr.length));
    }

    /**
     * Turns raw history entries into UsageRecords and drops any entry whose day is missing or not
     * a base-10 number. Uses and accounts that are missing or unparsable count as 0, so an entry
     * with day "86400" and nothing else becomes a record one day after the epoch with zero uses
     * and zero accounts. A null list yields an empty result.
     */
    public static ArrayList toHistory(List list) {
        List entries = list == null ? KotlinEmptyList.n : list;
        ArrayList arrayList = new ArrayList<>();
        for (DomainBlockHistory history : (List<DomainBlockHistory>) entries) {
            UsageRecord usageRecord = null;
            String day = history.getDay();
            if (day != null) {
                Long parsedDay = RadixParser.K(10, day);
                if (parsedDay != null) {
                    // the day is given in seconds
                    Date date = new Date(parsedDay * 1000L);
                    String uses = history.getUses();
                    long accountCount = 0L;
                    Long parsedUses;
                    long useCount;
                    if (uses != null && (parsedUses = RadixParser.K(10, uses)) != null) {
                        useCount = parsedUses;
                    } else {
                        useCount = 0L;
                    }
                    String accounts = history.getAccounts();
                    if (accounts != null) {
                        Long parsedAccounts = RadixParser.K(10, accounts);
                        if (parsedAccounts != null) {
                            accountCount = parsedAccounts;
                        }
                    }
                    usageRecord = new UsageRecord(date, useCount, accountCount);
                }
            }
            if (usageRecord != null) {
                arrayList.add(usageRecord);
            }
        }
        return arrayList;
    }

    /**
     * An e-mail domain block of the admin API; its recent attempts are the sign-ups its history
     * counts (a missing history gives 0).
     */
    public static DomainBlock2 toHashtag(EmailDomainBlock block) {
        // The uses of the records toHistory keeps are summed as a long, then narrowed to int for
        // DomainBlock2.
        long attempts = 0L;
        for (Object record : toHistory(block.getHistory())) {
            attempts += ((UsageRecord) record).uses;
        }
        // allowWithApproval counts only when it equals TRUE, so a null value means false.
        return new DomainBlock2(block.getId(), block.getDomain(), Boolean.TRUE.equals(block.getAllowWithApproval()),
                block.getCreatedAt(), (int) attempts);
    }

    /**
     * Produces the API severity string for each registration mode, the reverse of the mapping in
     * toRegistrationSettings.
     */
    public static String toRegistrationString(RegistrationMode registrationMode) {
        switch (registrationMode) {
            case SIGN_UP_REQUIRES_APPROVAL:
                return "sign_up_requires_approval";
            case SIGN_UP_BLOCK:
                return "sign_up_block";
            case NO_ACCESS:
                return "no_access";
            default:
                TypeDispatcher.noWhenBranchMatched();
                return null;
        }
    }
}
