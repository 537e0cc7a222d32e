/*
 * Converts server response objects into the app's models: users, announcements, custom emojis,
 * relays, roles, federated instances, invite codes and abuse reports. mapStatus is the central
 * user conversion. toReport and toAbuseReport call it for every embedded user. It lays an optional
 * admin view and IP list over the public user data, and admin values win where both exist. The
 * three fields set in the constructor are the only shared state: capabilities decides which
 * admin-only values survive, domain serves only to find note links in report comments, and mapper
 * supplies the nested account model. Where a creation date is missing, several mappings fall back
 * to a date parsed from the record's id.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.sequences.Sequence;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class AbuseReportMapper {
    /**
     * Checked on each call to decide which admin-only values are kept; an unsupported capability
     * turns the matching value into null or false rather than failing.
     */
    private final ServerCapabilities capabilities;
    /**
     * Host of the server. It is inserted, quoted, into the note-link pattern in toAbuseReport and
     * is not read anywhere else in this class.
     */
    private final String domain;
    /**
     * Builds the nested account model that mapStatus stores in its result and from which it takes
     * the emoji list and profile url.
     */
    private final EntityMapper mapper;
    public static final Companion Companion = new Companion(0);
    /**
     * Labels of the generic staff badge that mapStatus prepends when no role badge already carries
     * the account's staff level.
     */
    public static final String ADMIN = "Admin";
    public static final String MODERATOR = "Moderator";

    public AbuseReportMapper(String str, ServerCapabilities serverCapabilities, EntityMapper entityMapper) {
        this.domain = str;
        this.capabilities = serverCapabilities;
        this.mapper = entityMapper;
    }

    /**
     * Only bit 2 of i is tested: when it is set, adminUserDto is discarded. The IP list is always
     * passed as null, so the result's address entries can come only from the admin sign-ins, if
     * any.
     */
    public static Account2 mapStatusWithDefaults$default(AbuseReportMapper abuseReportMapper, MkUser accountResponse, UserDetails adminUserDto, int i) {
        if ((i & 2) != 0) {
            adminUserDto = null;
        }
        return abuseReportMapper.mapStatus(accountResponse, adminUserDto, null);
    }

    public static String formatMention(String str, String str2) {
        if (str == null) {
            return null;
        }
        if (str2 == null) {
            return "@".concat(str);
        }
        return TextHelpers.concat("@", str, "@", str2);
    }

    /**
     * Fills defaults so the model never receives null for text or flags: missing text becomes "",
     * a missing isActive counts as active, and the other three flags default to false. The
     * remaining constructor arguments, including the trailing 120, are fixed values.
     */
    public static Announcement toProfile$default(AnnouncementDto announcementDto) {
        String id = announcementDto.getId();
        String title = announcementDto.getTitle();
        String text = announcementDto.getText();
        if (text == null) {
            text = "";
        }
        Boolean isActive = announcementDto.getIsActive();
        boolean booleanValue = isActive != null ? isActive.booleanValue() : true;
        String imageUrl = announcementDto.getImageUrl();
        // Only an empty string is treated as no image; a string of spaces is kept.
        if (imageUrl != null && imageUrl.length() <= 0) {
            imageUrl = null;
        }
        String display = announcementDto.getDisplay();
        // Any value other than exactly "banner" or "dialog", null included, falls back to NORMAL.
        AnnouncementDisplay announcementDisplay = Objects2.areEqual(display, "banner") ? AnnouncementDisplay.BANNER : Objects2.areEqual(display, "dialog") ? AnnouncementDisplay.DIALOG : AnnouncementDisplay.NORMAL;
        String icon = announcementDto.getIcon();
        Boolean needsConfirmation = announcementDto.getNeedsConfirmation();
        boolean needsConfirmationValue = needsConfirmation != null ? needsConfirmation.booleanValue() : false;
        Boolean forYou = announcementDto.getForYou();
        boolean forYouValue = forYou != null ? forYou.booleanValue() : false;
        Boolean isRead = announcementDto.getIsRead();
        boolean isReadValue = isRead != null ? isRead.booleanValue() : false;
        Integer displayOrder = announcementDto.getDisplayOrder();
        Date createdAt = announcementDto.getCreatedAt();
        // When the server omits the creation time, the date parsed from the id is used instead.
        if (createdAt == null) {
            createdAt = IdTimestamps.parseTimestamp(announcementDto.getId());
        }
        Date updatedAt = announcementDto.getUpdatedAt();
        return new Announcement(id, title, text, null, null, null, false, booleanValue, imageUrl, announcementDisplay, icon, needsConfirmationValue, forYouValue, isReadValue, displayOrder, createdAt, updatedAt, 120);
    }

    /**
     * Maps a custom emoji: a null category or url becomes "", an empty static url or license
     * becomes null, and missing sensitivity or local-only flags count as false.
     */
    public static Emoji toInfo$default(ItemType itemType) {
        String name = itemType.getName();
        String category = itemType.getCategory();
        if (category == null) {
            category = "";
        }
        String url = itemType.getUrl();
        if (url == null) {
            url = "";
        }
        String staticUrl = itemType.getStaticUrl();
        if (staticUrl != null && staticUrl.length() <= 0) {
            staticUrl = null;
        }
        // A missing alias list is treated as empty. Each element is cast to String, so a
        // non-string alias would throw ClassCastException. Blank aliases are dropped.
        Iterable iterable = itemType.getAliases();
        if (iterable == null) {
            iterable = Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList();
        for (Object alias : iterable) {
            if (!TextChecks.isBlank((String) alias)) {
                arrayList.add(alias);
            }
        }
        String host = itemType.getHost();
        String license = itemType.getLicense();
        if (license != null && license.length() <= 0) {
            license = null;
        }
        Boolean isSensitive = itemType.getIsSensitive();
        boolean isSensitiveValue = isSensitive != null ? isSensitive.booleanValue() : false;
        Boolean localOnly = itemType.getLocalOnly();
        boolean localOnlyValue = localOnly != null ? localOnly.booleanValue() : false;
        return new Emoji(name, category, url, itemType.getId(), staticUrl, arrayList, host, false, false, license, isSensitiveValue, localOnlyValue, null, null, 12680);
    }

    /**
     * Builds a minimal account from just an id, username and host, with an empty display name. A
     * null username falls back to the id, so ("9xyz", null, null) yields id and username both
     * "9xyz". The trailing number is passed unchanged to the constructor.
     */
    public static Account2 createPlaceholder$default(String str, String str2, String str3) {
        if (str2 == null) {
            str2 = str;
        }
        return new Account2(str, str2, str3, "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, false, false, 2147483632);
    }

    /**
     * Reads the member named str and, only if it is a JSON object, returns that object's string
     * member str2 through getStringValue. A missing member, a JSON null or any non-object yields
     * null.
     */
    public static String getFieldValue(JsonObject jsonDict, String str, String str2) {
        JsonElement item = jsonDict.get(str);
        if (item != null) {
            if (!(item instanceof JsonObject)) {
                item = null;
            }
            if (item != null) {
                return getStringValue(item.getAsJsonObject(), str2);
            }
        }
        return null;
    }

    /**
     * A null inbox becomes "". A status of "accepted" or "rejected" maps directly, and anything
     * else, null included, maps to PENDING.
     */
    public static RelayInfo2 toApprovalStatus(RelayInfo relayInfo) {
        String inbox = relayInfo.getInbox();
        if (inbox == null) {
            inbox = "";
        }
        String status = relayInfo.getStatus();
        return new RelayInfo2(relayInfo.getId(), inbox, Objects2.areEqual(status, "accepted") ? RequestStatus.ACCEPTED : Objects2.areEqual(status, "rejected") ? RequestStatus.REJECTED : RequestStatus.PENDING);
    }

    /**
     * Maps a role: a null name becomes "", a null or blank color becomes null, and missing admin
     * or moderator flags count as false. The role counts as conditional only for target
     * "conditional". The last argument is true unless isPublic is exactly TRUE, so a missing
     * isPublic is treated like false.
     */
    public static ServerRole toFieldInfo(RoleModel roleModel) {
        String id = roleModel.getId();
        String name = roleModel.getName();
        if (name == null) {
            name = "";
        }
        String color = roleModel.getColor();
        if (color == null || TextChecks.isBlank(color)) {
            color = null;
        }
        Boolean isAdministrator = roleModel.getIsAdministrator();
        Boolean isModerator = roleModel.getIsModerator();
        return new ServerRole(id, name, roleModel.getDescription(), color, roleModel.getIconUrl(), isAdministrator != null ? isAdministrator.booleanValue() : false, isModerator != null ? isModerator.booleanValue() : false, Objects2.areEqual(roleModel.getTarget(), "conditional"), roleModel.getUsersCount(), !Objects2.areEqual(roleModel.getIsPublic(), Boolean.TRUE));
    }

    /**
     * Returns the member as text only when it is a non-empty JSON primitive. Numbers and booleans
     * come back in string form, e.g. {"n": 5} gives "5". An object, array, JSON null or "" gives
     * null.
     */
    public static String getStringValue(JsonObject jsonDict, String str) {
        JsonElement item = jsonDict.get(str);
        if (item != null) {
            if (!(item instanceof JsonPrimitive)) {
                item = null;
            }
            if (item != null) {
                String content = item.getAsString();
                if (content != null && content.length() > 0) {
                    return content;
                }
            }
        }
        return null;
    }

    /** The user without admin details or addresses. */
    public final Account2 mapStatus(MkUser accountResponse) {
        return mapStatus(accountResponse, null, null);
    }

    /**
     * Each admin-only value prefers adminUserDto and falls back to the public user where the
     * public user has one; list supplies extra IP records. Both may be null, and then the result
     * carries only public data.
     */
    public final Account2 mapStatus(MkUser accountResponse, UserDetails adminUserDto, List list) {
        Account3 accountDto = this.mapper.toAccount(accountResponse);
        // A user without a host is local to this server; several admin values below are kept only
        // for local users.
        boolean isLocal = accountResponse.getHost() == null;
        boolean canApproveSignups = this.capabilities.supports(Capability.ADMIN_MISSKEY_APPROVE_SIGNUPS);
        boolean canMarkNsfw = this.capabilities.supports(Capability.ADMIN_MISSKEY_NSFW_USERS);
        List emptyList = Collections.EMPTY_LIST;
        Iterable iterable = list == null ? emptyList : list;
        ArrayList arrayList = new ArrayList();
        // Records without an address are skipped, and each record's own createdAt is kept as
        // given.
        for (UserIp userIp : (Iterable<UserIp>) iterable) {
            String ip = userIp.getIp();
            AdminIp verifiedField = null;
            if (ip != null) {
                verifiedField = new AdminIp(ip, userIp.getCreatedAt());
            }
            if (verifiedField != null) {
                arrayList.add(verifiedField);
            }
        }
        Iterable signins = adminUserDto != null ? adminUserDto.getSignins() : null;
        if (signins == null) {
            signins = emptyList;
        }
        ArrayList arrayList2 = new ArrayList();
        for (SigninRecord signinRecord : (Iterable<SigninRecord>) signins) {
            String ip = signinRecord.getIp();
            AdminIp verifiedField2 = null;
            if (ip != null) {
                Date date = signinRecord.getCreatedAt();
                // A sign-in without createdAt takes the date parsed from its id, and it stays
                // undated when the id is also missing.
                if (date == null) {
                    String signinId = signinRecord.getId();
                    date = signinId != null ? IdTimestamps.parseTimestamp(signinId) : null;
                }
                verifiedField2 = new AdminIp(ip, date);
            }
            if (verifiedField2 != null) {
                arrayList2.add(verifiedField2);
            }
        }
        // User IPs come first and sign-ins second before sorting with VerifiedFieldComparator. The
        // order it produces decides which record survives for each address below and which one
        // becomes latestIp.
        Iterable sorted = CollectionUtils2.sortedWith(CollectionUtils2.plus(arrayList, arrayList2), new VerifiedFieldComparator<>());
        HashSet hashSet = new HashSet();
        ArrayList arrayList3 = new ArrayList();
        for (Object entry : sorted) {
            // keep only the first entry per address
            if (hashSet.add(((AdminIp) entry).ip)) {
                arrayList3.add(entry);
            }
        }
        String id = accountResponse.getId();
        String username = accountResponse.getUsername();
        String host = accountResponse.getHost();
        String name = accountResponse.getName();
        if (name == null) {
            name = "";
        }
        String avatarUrl = accountResponse.getAvatarUrl();
        List emojis = accountDto.getEmojis();
        if (emojis == null) {
            emojis = emptyList;
        }
        String url = accountDto.getUrl();
        Date createdAt = accountResponse.getCreatedAt();
        if (createdAt == null) {
            createdAt = IdTimestamps.parseTimestamp(accountResponse.getId());
        }
        Date lastActiveDate = adminUserDto != null ? adminUserDto.getLastActiveDate() : null;
        String email = adminUserDto != null ? adminUserDto.getEmail() : null;
        Boolean emailVerified = adminUserDto != null ? adminUserDto.getEmailVerified() : null;
        // Verification state is kept only for a local user with a known email; otherwise it is
        // cleared even if the admin view reports it.
        if (!isLocal || (adminUserDto != null ? adminUserDto.getEmail() : null) == null) {
            emailVerified = null;
        }
        // The first entry after sorting and deduplication is reported as the latest address; it is
        // null when there are no records.
        AdminIp latest = (AdminIp) CollectionUtils2.firstOrNull(arrayList3);
        String latestIp = latest != null ? latest.ip : null;
        String signupReason;
        // A missing or blank signup reason is cleared to null.
        if (adminUserDto == null || (signupReason = adminUserDto.getSignupReason()) == null || TextChecks.isBlank(signupReason)) {
            signupReason = null;
        }
        Boolean approved;
        // The admin value wins and the public value is the fallback. Both are discarded unless the
        // server supports signup approval and the user is local.
        if (adminUserDto == null || (approved = adminUserDto.getApproved()) == null) {
            approved = accountResponse.getApproved();
        }
        if (!canApproveSignups || !isLocal) {
            approved = null;
        }
        Boolean silenced;
        boolean isSilenced;
        // Silenced and suspended follow the same chain: admin value, then public value, then
        // false, so neither result is ever null.
        if ((adminUserDto == null || (silenced = adminUserDto.getIsSilenced()) == null) && (silenced = accountResponse.getIsSilenced()) == null) {
            isSilenced = false;
        } else {
            isSilenced = silenced;
        }
        Boolean suspended;
        boolean isSuspended;
        if ((adminUserDto == null || (suspended = adminUserDto.getIsSuspended()) == null) && (suspended = accountResponse.getIsSuspended()) == null) {
            isSuspended = false;
        } else {
            isSuspended = suspended;
        }
        // True only when the server supports marking users NSFW and the admin view says exactly
        // TRUE.
        boolean alwaysNsfw = canMarkNsfw && (adminUserDto != null ? Objects2.areEqual(adminUserDto.getAlwaysMarkNsfw(), Boolean.TRUE) : false);
        Role2 accountLevel = Role2.MODERATOR;
        Role2 adminLevel = Role2.ADMIN;
        Iterable roles;
        List badges;
        // Role badges come from the admin view's roles when that list exists, otherwise from the
        // public roles, never from both. A role gets the ADMIN level if isAdministrator is TRUE,
        // else MODERATOR if isModerator is TRUE, else no level.
        if (adminUserDto != null && (roles = adminUserDto.getRoles()) != null) {
            badges = new ArrayList(CollectionSizes.collectionSizeOrDefault(roles, 10));
            for (RoleModel roleModel : (Iterable<RoleModel>) roles) {
                String roleId = roleModel.getId();
                String roleName = roleModel.getName();
                if (roleName == null) {
                    roleName = "";
                }
                String iconUrl = roleModel.getIconUrl();
                Boolean isAdministrator = roleModel.getIsAdministrator();
                Boolean isModerator = roleModel.getIsModerator();
                Boolean bool = Boolean.TRUE;
                Role2 level = Objects2.areEqual(isAdministrator, bool) ? adminLevel : Objects2.areEqual(isModerator, bool) ? accountLevel : null;
                badges.add(new AccountRoleBadge(roleId, roleName, iconUrl, level));
            }
        } else {
            List roleList = accountResponse.getRoles();
            if (roleList == null) {
                roleList = emptyList;
            }
            badges = new ArrayList(CollectionSizes.collectionSizeOrDefault(roleList, 10));
            for (RoleLite roleLite : (List<RoleLite>) roleList) {
                String roleId = roleLite.getId();
                String roleName = roleLite.getName();
                if (roleName == null) {
                    roleName = "";
                }
                String iconUrl = roleLite.getIconUrl();
                Boolean isAdministrator = roleLite.getIsAdministrator();
                Boolean isModerator = roleLite.getIsModerator();
                Boolean bool = Boolean.TRUE;
                Role2 level = Objects2.areEqual(isAdministrator, bool) ? adminLevel : Objects2.areEqual(isModerator, bool) ? accountLevel : null;
                badges.add(new AccountRoleBadge(roleId, roleName, iconUrl, level));
            }
        }
        // Resolves the account's own staff level from either source. It is ADMIN if the admin view
        // or the public user says administrator. Otherwise MODERATOR is kept if either says
        // moderator, and otherwise the level is null. E.g. with no admin view, public isAdmin
        // false and isModerator TRUE, the result is MODERATOR.
        if (adminUserDto != null ? !Objects2.areEqual(adminUserDto.getIsAdministrator(), Boolean.TRUE) : true) {
            Boolean isAdmin = accountResponse.getIsAdmin();
            Boolean bool = Boolean.TRUE;
            if (!Objects2.areEqual(isAdmin, bool)) {
                if ((adminUserDto != null ? !Objects2.areEqual(adminUserDto.getIsModerator(), bool) : true) && !Objects2.areEqual(accountResponse.getIsModerator(), bool)) {
                    accountLevel = null;
                }
            } else {
                accountLevel = adminLevel;
            }
        } else {
            accountLevel = adminLevel;
        }
        // Collects the levels carried by role badges, so that the generic badge is added only when
        // no role already covers the account level.
        ArrayList levels = new ArrayList();
        int size = badges.size();
        int index = 0;
        while (index < size) {
            Object badge = badges.get(index);
            index++;
            Role2 level = ((AccountRoleBadge) badge).staff;
            if (level != null) {
                levels.add(level);
            }
        }
        // The smallest level in Role2's ordering, or null when no badge has a level.
        Role2 highest = (Role2) CollectionUtils2.minOrNull(levels);
        // add a generic staff badge when no role already grants this level
        if (accountLevel != null && (highest == null || highest.compareTo(accountLevel) > 0)) {
            String label = accountLevel == adminLevel ? ADMIN : MODERATOR;
            // The generic badge has no id and is placed before the role badges. E.g. for a
            // moderator whose only role has no level, levels is empty, highest is null, and a
            // "Moderator" badge is prepended. If a role already has the same level, compareTo
            // returns 0 and nothing is added.
            badges = CollectionUtils2.plus(AppUtils.listOf(new AccountRoleBadge(null, label, accountLevel, 5)), badges);
        }
        String note;
        // The admin note wins over the public one, and an empty note becomes null.
        if (adminUserDto == null || (note = adminUserDto.getModerationNote()) == null) {
            note = accountResponse.getModerationNote();
        }
        String moderationNote = note != null && note.length() > 0 ? note : null;
        Integer notesCount = accountResponse.getNotesCount();
        Integer followersCount = accountResponse.getFollowersCount();
        Integer followingCount = accountResponse.getFollowingCount();
        Boolean isBot = accountResponse.getIsBot();
        // Missing bot and cat flags count as false.
        boolean isBotValue = isBot != null ? isBot.booleanValue() : false;
        Boolean isCat = accountResponse.getIsCat();
        boolean isCatValue = isCat != null ? isCat.booleanValue() : false;
        return new Account2(id, username, host, name, avatarUrl, emojis, accountDto, url, createdAt, lastActiveDate, email, emailVerified, latestIp, arrayList3, null, signupReason, null, approved, null, isSilenced, isSuspended, alwaysNsfw, badges, null, moderationNote, notesCount, followersCount, followingCount, isBotValue, isCatValue, 1082474496);
    }

    /**
     * Maps a federated instance. A blank name or description becomes null, and three fields fall
     * back to another source when absent: the icon to the favicon, the first-seen date to
     * caughtAt, and the info-update date to updatedAt.
     */
    public final InstanceDetails toInstance(InstanceInfo instanceInfo) {
        String id = instanceInfo.getId();
        String host = instanceInfo.getHost();
        String name = instanceInfo.getName();
        if (name == null || TextChecks.isBlank(name)) {
            name = null;
        }
        String softwareName = instanceInfo.getSoftwareName();
        String softwareVersion = instanceInfo.getSoftwareVersion();
        String iconUrl = instanceInfo.getIconUrl();
        if (iconUrl == null) {
            iconUrl = instanceInfo.getFaviconUrl();
        }
        String description = instanceInfo.getDescription();
        if (description != null && TextChecks.isBlank(description)) {
            description = null;
        }
        Long usersCount = instanceInfo.getUsersCount();
        Long notesCount = instanceInfo.getNotesCount();
        Long followingCount = instanceInfo.getFollowingCount();
        Long followersCount = instanceInfo.getFollowersCount();
        Date date = instanceInfo.getFirstRetrievedAt();
        if (date == null) {
            date = instanceInfo.getCaughtAt();
        }
        Date date2 = instanceInfo.getInfoUpdatedAt();
        if (date2 == null) {
            date2 = instanceInfo.getUpdatedAt();
        }
        Boolean isSuspended = instanceInfo.getIsSuspended();
        // Without an explicit flag, suspension is derived from suspensionState. Any value other
        // than exactly "none" counts as suspended, "none" gives false, and a missing state leaves
        // the flag null.
        if (isSuspended == null) {
            String suspensionState = instanceInfo.getSuspensionState();
            isSuspended = suspensionState != null ? Boolean.valueOf(!suspensionState.equals("none")) : null;
        }
        Boolean isBlocked = instanceInfo.getIsBlocked();
        Boolean isSilenced = instanceInfo.getIsSilenced();
        Boolean isNotResponding = instanceInfo.getIsNotResponding();
        String note = instanceInfo.getModerationNote();
        // An empty note becomes null; a note of only spaces is kept.
        String moderationNote = note == null || note.length() <= 0 ? null : note;
        Boolean isNsfw = instanceInfo.getIsNSFW();
        // Each of these three flags is reported as null when the server lacks the matching
        // capability, whatever the response contains.
        if (!this.capabilities.supports(Capability.ADMIN_MISSKEY_SENSITIVE_INSTANCES)) {
            isNsfw = null;
        }
        Boolean rejectReports = instanceInfo.getRejectReports();
        if (!this.capabilities.supports(Capability.ADMIN_MISSKEY_INSTANCE_REPORTS)) {
            rejectReports = null;
        }
        Boolean rejectQuotes = instanceInfo.getRejectQuotes();
        if (!this.capabilities.supports(Capability.ADMIN_MISSKEY_INSTANCE_QUOTES)) {
            rejectQuotes = null;
        }
        return new InstanceDetails(id, host, name, softwareName, softwareVersion, iconUrl, description, usersCount, notesCount, followingCount, followersCount, date, date2, isSuspended, isBlocked, isSilenced, isNotResponding, moderationNote, isNsfw, rejectReports, rejectQuotes);
    }

    /**
     * Maps an invite code relative to the moment date. Used comes from the explicit flag; if that
     * is absent, it is inferred as true when usedAt or usedBy is set. Creator and user are mapped
     * through mapStatus without admin details.
     */
    public final AdminInvite toReport(InviteCode inviteCode, Date date) {
        Boolean isUsed = inviteCode.getUsed();
        int booleanValue;
        if (isUsed != null) {
            booleanValue = isUsed.booleanValue() ? 1 : 0;
        } else if (inviteCode.getUsedAt() == null && inviteCode.getUsedBy() == null) {
            booleanValue = 0;
        } else {
            booleanValue = 1;
        }
        Date expiresAt = inviteCode.getExpiresAt();
        // Expired only when the expiry lies strictly before date; an expiry equal to date, or none
        // at all, does not count.
        int expired = expiresAt != null && expiresAt.before(date) ? 1 : 0;
        String id = inviteCode.getId();
        String code = inviteCode.getCode();
        String codeText = code == null ? "" : code;
        Date createdAt = inviteCode.getCreatedAt();
        if (createdAt == null) {
            createdAt = IdTimestamps.parseTimestamp(inviteCode.getId());
        }
        Date expiry = inviteCode.getExpiresAt();
        // Each invite code is reported as allowing a single use.
        Integer maxUses = 1;
        // The invite counts as no longer usable when it is used or expired, e.g. unused but
        // expired yesterday gives true.
        boolean z = booleanValue != 0 || expired != 0;
        MkUser createdBy = inviteCode.getCreatedBy();
        Account2 creator = createdBy != null ? mapStatus(createdBy, null, null) : null;
        MkUser usedBy = inviteCode.getUsedBy();
        Account2 user = usedBy != null ? mapStatus(usedBy, null, null) : null;
        Date usedAt = inviteCode.getUsedAt();
        return new AdminInvite(id, codeText, null, createdAt, expiry, maxUses, booleanValue, z, creator, user, usedAt, 4);
    }

    /**
     * Maps an abuse report and turns each embedded user through mapStatus without admin details.
     * The state is RESOLVED only when resolved is exactly TRUE, and the assignee is kept only for
     * resolved reports.
     */
    public final AdminReport toAbuseReport(AbuseReport abuseReport) {
        boolean resolved = Objects2.areEqual(abuseReport.getResolved(), Boolean.TRUE);
        MkUser targetUser = abuseReport.getTargetUser();
        ResolvedAs resolvedAs = null;
        Account2 target;
        if (targetUser != null) {
            target = mapStatus(targetUser, null, null);
        } else {
            String targetUserId = abuseReport.getTargetUserId();
            // Without an embedded target user, a minimal account is built from targetUserId, or
            // from "" when that is missing too.
            target = createPlaceholder$default(targetUserId == null ? "" : targetUserId, null, null);
        }
        String id = abuseReport.getId();
        AdminReportState reportOriginFilter = resolved ? AdminReportState.RESOLVED : AdminReportState.OPEN;
        String comment = abuseReport.getComment();
        String commentText = comment == null ? "" : comment;
        Date createdAt = abuseReport.getCreatedAt();
        if (createdAt == null) {
            createdAt = IdTimestamps.parseTimestamp(abuseReport.getId());
        }
        MkUser reporterResponse = abuseReport.getReporter();
        Account2 reporter = reporterResponse != null ? mapStatus(reporterResponse, null, null) : null;
        MkUser assigneeResponse = abuseReport.getAssignee();
        Account2 assignee;
        if (assigneeResponse != null) {
            assignee = mapStatus(assigneeResponse, null, null);
            if (!resolved) {
                assignee = null;
            }
        } else {
            assignee = null;
        }
        String input = abuseReport.getComment();
        if (input == null) {
            input = "";
        }
        // collect ids of local notes linked in the report comment
        String quote = Pattern.quote(this.domain);
        String regex = StringConcat.concat("https?://", quote, "/notes/([A-Za-z0-9]+)");
        // Each match's first group, in order.
        RegexOption matchOption = RegexOption.IGNORE_CASE;
        Sequence matches = new Regex(regex, matchOption).findAll(input, 0);
        ForwardFallback forwardFallback = new ForwardFallback((byte) 24);
        Sequence mappedSequence = new MappedSequence(matches, forwardFallback);
        EntityUnescaper entityUnescaper = new EntityUnescaper((byte) 29);
        Iterator iterator = mappedSequence.iterator();
        Iterator transformingIterator = new MappedIterator(iterator, entityUnescaper);
        List noteIds;
        // Builds the result by pulling from the iterator: no match gives the shared empty list,
        // exactly one gives a single-element list, and more are copied in order into an ArrayList.
        if (!transformingIterator.hasNext()) {
            noteIds = Collections.EMPTY_LIST;
        } else {
            Object next = transformingIterator.next();
            if (!transformingIterator.hasNext()) {
                noteIds = AppUtils.listOf(next);
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(next);
                while (transformingIterator.hasNext()) {
                    arrayList.add(transformingIterator.next());
                }
                noteIds = arrayList;
            }
        }
        Boolean forwarded = abuseReport.getForwarded();
        MkUser reporterAccount = abuseReport.getReporter();
        // True when the reporter has a host, i.e. belongs to another server; a missing reporter
        // gives false.
        boolean remoteReporter = (reporterAccount != null ? reporterAccount.getHost() : null) != null;
        String category = abuseReport.getModerationNote();
        String resolution = abuseReport.getResolvedAs();
        // Only the exact values "accept" and "reject" set resolvedAs; anything else leaves it
        // null.
        if (Objects2.areEqual(resolution, "accept")) {
            resolvedAs = ResolvedAs.ACCEPT;
        } else if (Objects2.areEqual(resolution, "reject")) {
            resolvedAs = ResolvedAs.REJECT;
        }
        return new AdminReport(id, reportOriginFilter, null, commentText, createdAt, null, null, reporter, target, null, assignee, null, noteIds, null, forwarded, remoteReporter, null, category, null, resolvedAs, null, 1387108);
    }

    /**
     * Holds no state; the int constructor argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }
}
