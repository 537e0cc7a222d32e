/*
 * Converts the server's user, note, notification, drive file, poll and relation objects into the
 * app's Account3, Status, Notification, Attachment, Poll and Relationship entities. toStatus is
 * the hub. It parses note text and content warning with the shared markup parser and renders HTML
 * through a renderer tied to the author's host. It then collects custom emoji and mentions, maps
 * files, poll and reactions, and calls itself for renoted, quoted and replied-to notes. Emoji
 * names are normalized by getEmojiMap to "name" for local emoji or "name@host" for remote ones.
 * getEmojiUrl and resolveEmoji look names up in that map and otherwise build an address on the
 * mapper's own instance domain.
 */
package unnamed;

import kotlin.Pair;

import android.text.Spanned;
import android.text.SpannedString;

import com.fenbevex.tusky.entity.AccountSource;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Quote;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * One mapper serves one instance domain. Its only per-instance state is that domain and a parser,
 * so the same mapper is reused for every object fetched from that instance.
 */
public final class EntityMapper {
    /**
     * Handed as the untold set to every Status built in toStatus. The main branch passes
     * bookmarked as false and pinned as null instead of reading them from the note.
     */
    public static final Set untoldFlags = ArrayUtils.setOf(new Status.Untold[]{Status.Untold.BOOKMARKED, Status.Untold.PINNED});
    /**
     * Policy keys checked by load. A key is copied into the Role's permission list only when the
     * user's policies hold a JSON boolean true under it.
     */
    public static final List adminPermissionNames = AppUtils.listOf(new String[]{"canManageCustomEmojis", "canManageAvatarDecorations", "canInvite"});
    /**
     * Anchored at both ends, so it matches a whole reaction string of the form ":name:" or
     * ":name@host:". Group 1 is the name, and group 2 is the optional host, which may also contain
     * '.' and ':'. For ":blob@.:" group 2 is ".", which resolveEmoji treats as local. A plain
     * Unicode emoji does not match at all.
     */
    public static final Regex emojiShortcodePattern = new Regex("^:([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}+-]+)(?:@([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}.:-]+))?:$");
    /**
     * Used to build note, profile and fallback emoji addresses. In getEmojiMap a host equal to it,
     * ignoring case, counts as local.
     */
    public final String domain;
    /**
     * A single parser per mapper, shared by toAccount and toStatus for user names, descriptions,
     * profile fields, note text and content warnings.
     */
    public final MarkupConstants htmlParser;

    public EntityMapper(String domain) {
        this.htmlParser = new MarkupConstants();
        this.domain = domain;
    }

    public static Attachment toAttachment(MkDriveFile src) {
        String contentType = src.getType();
        if (contentType == null) {
            contentType = "";
        }
        Attachment.Type type;
        // The prefix checks are case-sensitive, because startsWith is called with ignoreCase
        // false. So "image/png" becomes IMAGE, while "Image/png", or a null type replaced by "",
        // becomes UNKNOWN.
        if (StringsKt.startsWith(contentType, "image/", false)) {
            type = Attachment.Type.IMAGE;
        } else if (StringsKt.startsWith(contentType, "video/", false)) {
            type = Attachment.Type.VIDEO;
        } else if (StringsKt.startsWith(contentType, "audio/", false)) {
            type = Attachment.Type.AUDIO;
        } else {
            type = Attachment.Type.UNKNOWN;
        }
        String id = src.getId();
        String rawUrl = src.getUrl();
        String url = rawUrl == null ? "" : rawUrl;
        // An explicit thumbnail always wins. Without one, only an IMAGE falls back to its own file
        // URL; video, audio and unknown files keep a null preview.
        String thumbnailUrl = src.getThumbnailUrl();
        if (thumbnailUrl == null) {
            // only images can use the file itself as a preview
            thumbnailUrl = src.getUrl();
            if (type != Attachment.Type.IMAGE) {
                thumbnailUrl = null;
            }
        }
        // The file's comment goes in as the description and its blurhash is passed through. The
        // fourth slot is left null.
        return new Attachment(id, url, thumbnailUrl, null, type, src.getComment(), src.getBlurhash());
    }

    /**
     * Picks the first non-null address: url, then uri, then "". The id is passed through
     * unchanged.
     */
    public static IdUrlPair toIdUrlPair(MkReference src) {
        String id = src.getId();
        String url = src.getUrl();
        if (url == null) {
            url = src.getUri();
            if (url == null) {
                url = "";
            }
        }
        return new IdUrlPair(id, url);
    }

    /**
     * Returns null when the note has no poll. The poll id is the note's id, because the poll
     * object carries none of its own.
     */
    public static Poll toPoll(MisskeyNote note) {
        MkPoll source = note.getPoll();
        if (source == null) {
            return null;
        }
        // Sums every option's votes. Options with 3 and 5 votes give votesCount 8.
        Iterator iterator = source.getOptions().iterator();
        boolean voted = false;
        int votesCount = 0;
        while (iterator.hasNext()) {
            votesCount += ((PollOptionSource) iterator.next()).getVotesCount();
        }
        Boolean multiple = source.getMultiple();
        boolean isMultiple = multiple != null ? multiple.booleanValue() : false;
        String id = note.getId();
        Date expiresAt = source.getExpiresAt();
        Date expiresAt2 = source.getExpiresAt();
        // With no expiry date, a poll is never marked expired. Otherwise it is expired once that
        // date lies before the current clock time.
        boolean expired = expiresAt2 != null ? expiresAt2.before(new Date()) : false;
        // For a single-choice poll each voter casts exactly one vote, so the vote total also
        // serves as the voter count. A multiple-choice poll (multiple true) gets null instead. A
        // null multiple counts as single-choice.
        Integer votersCount = !isMultiple ? Integer.valueOf(votesCount) : null;
        Iterable optionSources = source.getOptions();
        ArrayList options = new ArrayList<>(CollectionUtils2.sizeOrDefault(optionSources, 10));
        for (PollOptionSource option : (Iterable<PollOptionSource>) optionSources) {
            options.add(new PollOption(option.getTitle(), option.getVotesCount()));
        }
        List optionList = source.getOptions();
        if (!optionList.isEmpty()) {
            // voted becomes true as soon as any option reports isVoted TRUE. A null isVoted counts
            // as not voted, and an empty option list leaves voted false.
            for (Object option : optionList) {
                if (Objects2.equalsNullSafe(((PollOptionSource) option).getIsVoted(), Boolean.TRUE)) {
                    voted = true;
                    break;
                }
            }
        }
        return new Poll(id, expiresAt, expired, isMultiple, votesCount, votersCount, options, voted);
    }

    /**
     * Every missing Boolean in the relation becomes false.
     */
    public static Relationship toRelationship(MkRelation relation) {
        Boolean following = relation.getIsFollowing();
        Boolean followedBy = relation.getIsFollowed();
        Boolean blocking = relation.getIsBlocking();
        Boolean muting = relation.getIsMuted();
        Boolean mutingNotifications = relation.getIsMuted();
        Boolean requested = relation.getHasPendingFollowRequestFromYou();
        Boolean renoteMuted = relation.getIsRenoteMuted();
        // The seventh boolean receives the negation of isRenoteMuted. A relation with renote
        // muting false or absent therefore yields true there.
        return new Relationship(relation.getId(), following != null ? following.booleanValue() : false,
                followedBy != null ? followedBy.booleanValue() : false, blocking != null ? blocking.booleanValue() : false,
                muting != null ? muting.booleanValue() : false, mutingNotifications != null ? mutingNotifications.booleanValue() : false,
                requested != null ? requested.booleanValue() : false, !(renoteMuted != null ? renoteMuted.booleanValue() : false),
                null, false, null, null, null);
    }

    public final Account3 toAccount(MkUser src) {
        // The display name is parsed as inline pieces only, while the description and field values
        // are parsed as blocks. A null name or field is turned into "" or the shared empty list
        // first, so the later steps never see null.
        String rawName = src.getName();
        String name = rawName == null ? "" : rawName;
        MarkupConstants parser = this.htmlParser;
        ArrayList nameInlines = parser.parseInlines(name);
        String description = src.getDescription();
        List descriptionLines;
        if (description != null) {
            descriptionLines = parser.parseBlocks(description);
        } else {
            descriptionLines = null;
        }
        List emptyList = EmptyListSingleton.INSTANCE;
        if (descriptionLines == null) {
            descriptionLines = emptyList;
        }
        // Fields whose name is null or empty are dropped here, before any parsing. They therefore
        // contribute neither emoji nor entries to the account's field list.
        Iterable fieldSources = src.getFields();
        Iterable fieldsOrEmpty = fieldSources == null ? emptyList : fieldSources;
        ArrayList namedFields = new ArrayList<>();
        for (Object element : fieldsOrEmpty) {
            String fieldName = ((ProfileField) element).getName();
            if (fieldName != null && fieldName.length() != 0) {
                namedFields.add(element);
            }
        }
        ArrayList parsedFields = new ArrayList<>(CollectionUtils2.sizeOrDefault(namedFields, 10));
        for (int index = 0; index < namedFields.size(); index++) {
            ProfileField field = (ProfileField) namedFields.get(index);
            String fieldName = field.getName();
            if (fieldName == null) {
                fieldName = "";
            }
            String fieldValue = field.getValue();
            if (fieldValue == null) {
                fieldValue = "";
            }
            ArrayList valueLines = parser.parseBlocks(fieldValue);
            parsedFields.add(new Pair(fieldName, valueLines));
        }
        String host = src.getHost();
        // The renderer is created with the instance domain and the user's host, which is null for
        // a local user. The same renderer renders the description and every field value.
        MultiRoleHolder renderer = new MultiRoleHolder(domain, host, null, (byte) 4);
        // Emoji pieces are gathered in a fixed order: name inlines, then description blocks, then
        // all field values. They are filtered by accountEmojiFilter, mapped to names and
        // de-duplicated by the key selector. The first occurrence of a name fixes its position in
        // the emoji list.
        Sequence textPieces = SequencesKt.flatten((Sequence) ArrayUtils.asSequence(new Sequence[]{CollectionsKt.asSequence(nameInlines), CollectionsKt.asSequence(descriptionLines)}));
        ArrayList fieldPieces = new ArrayList<>();
        for (int index = 0; index < parsedFields.size(); index++) {
            Iterator iterator = CollectionsKt.asSequence((List) ((Pair) parsedFields.get(index)).getSecond()).iterator();
            while (iterator.hasNext()) {
                fieldPieces.add(iterator.next());
            }
        }
        Sequence allPieces = SequencesKt.flatten((Sequence) ArrayUtils.asSequence(new Sequence[]{textPieces, CollectionsKt.asSequence(fieldPieces)}));
        Sequence emojiPieces = SequencesKt.filter(allPieces, PieceFilters.accountEmojiFilter);
        Sequence emojiNameSequence = SequencesKt.map(emojiPieces, new PieceLambdas((byte) 28));
        Iterator distinctNames = SequencesKt.distinctBy(emojiNameSequence, new KeySelectorLambdas((byte) 29)).iterator();
        // Materializes the lazy sequence. No names keeps the shared empty list, one name gives a
        // singleton list, and more names give an ArrayList.
        List emojiNames = emptyList;
        if (distinctNames.hasNext()) {
            Object first = distinctNames.next();
            if (!distinctNames.hasNext()) {
                emojiNames = CollectionsKt.listOf(first);
            } else {
                ArrayList names = new ArrayList<>();
                names.add(first);
                while (distinctNames.hasNext()) {
                    names.add(distinctNames.next());
                }
                emojiNames = names;
            }
        }
        // Emoji keys that carry no host are given the user's host here. getEmojiUrl below then
        // looks up "name@host" for remote users and the bare name for local ones.
        LinkedHashMap emojiMap = getEmojiMap(src.getEmojis(), src.getHost());
        String id = src.getId();
        String username = src.getUsername();
        String fullUsername = src.getFullUsername();
        String displayName = src.getName();
        // The description is rendered to HTML and parsed back into spans, but only its plainText
        // reaches Account3 as the note.
        SpannedWrapper note = StatusTextUtils.parseHtmlContent(renderer.toHtml(descriptionLines));
        String url;
        // A local user, with no host, gets a profile link on this instance. A remote user prefers
        // its own url, then its uri, and only if both are null gets a link on this instance built
        // from fullUsername.
        if (src.getHost() == null) {
            url = "https://" + domain + "/@" + src.getUsername();
        } else {
            url = src.getUrl();
            if (url == null) {
                url = src.getUri();
                if (url == null) {
                    url = "https://" + domain + "/@" + src.getFullUsername();
                }
            }
        }
        String rawAvatarUrl = src.getAvatarUrl();
        String avatarUrl = rawAvatarUrl == null ? "" : rawAvatarUrl;
        String rawBannerUrl = src.getBannerUrl();
        String bannerUrl = rawBannerUrl == null ? "" : rawBannerUrl;
        Boolean isLocked = src.getIsLocked();
        boolean locked = isLocked != null ? isLocked.booleanValue() : false;
        Integer followersCount = src.getFollowersCount();
        int followers = followersCount != null ? followersCount.intValue() : 0;
        Integer followingCount = src.getFollowingCount();
        int following = followingCount != null ? followingCount.intValue() : 0;
        Integer notesCount = src.getNotesCount();
        int notes = notesCount != null ? notesCount.intValue() : 0;
        Boolean isBot = src.getIsBot();
        boolean bot = isBot != null ? isBot.booleanValue() : false;
        // Each name missing from emojiMap still gets an address from getEmojiUrl's fallback on
        // this instance, so no emoji is left without a URL.
        ArrayList emojis = new ArrayList<>(CollectionUtils2.sizeOrDefault(emojiNames, 10));
        for (String emojiName : (List<String>) emojiNames) {
            String emojiUrl = getEmojiUrl(emojiName, src.getHost(), emojiMap);
            emojis.add(new CustomEmoji2(null, emojiName, emojiUrl, null, null));
        }
        // Field names stay raw text. Only the values pass through the renderer and the HTML
        // parser.
        ArrayList fields = new ArrayList<>(CollectionUtils2.sizeOrDefault(parsedFields, 10));
        for (int index = 0; index < parsedFields.size(); index++) {
            Pair pair = (Pair) parsedFields.get(index);
            String fieldName = (String) pair.getFirst();
            SpannedWrapper fieldValue = StatusTextUtils.parseHtmlContent(renderer.toHtml((List) pair.getSecond()));
            fields.add(new AccountField(fieldName, fieldValue));
        }
        String uri = src.getUri();
        Boolean isModerator = src.getIsModerator();
        Boolean isAdmin = src.getIsAdmin();
        PleromaAccount pleromaAccount = new PleromaAccount(uri, isModerator, isAdmin, 50);
        // An account is flagged partial only when both memo and notesCount are absent from the
        // source user.
        boolean partial = src.getMemo() == null && src.getNotesCount() == null;
        return new Account3(id, username, fullUsername, displayName, url, avatarUrl, note.plainText, bot, locked, emojis,
                followers, following, notes, null, pleromaAccount, bannerUrl, fields, null, null, partial);
    }

    /** getEmojiReactions under the name TaskDispatcher's kind 10 gives it. */
    public final List reactionsOf(MisskeyNote src) {
        return getEmojiReactions(src);
    }

    /**
     * Returns one EmojiReaction per key in the note's reaction map, in the order set by comparator
     * kind 25. A note without reactions yields an empty list.
     */
    public final List getEmojiReactions(MisskeyNote src) {
        // Note emoji take the author's host as their default. Reaction emoji get no default host,
        // so their keys stay local unless they name a host themselves.
        LinkedHashMap noteEmojis = getEmojiMap(src.getEmojis(), src.getUser().getHost());
        JsonElement reactionEmojis = src.getReactionEmojis();
        String myReaction = null;
        Map emojiMap = MapUtils.plus(noteEmojis, getEmojiMap(reactionEmojis, null));
        String rawMyReaction = src.getMyReaction();
        if (rawMyReaction != null) {
            // Strips U+FE0F and turns "@.:" into ":", so ":blob@.:" becomes ":blob:". Each key at
            // the isMine check goes through the same two replacements, so a heart with or without
            // the variation selector still compares equal.
            myReaction = rawMyReaction.replace("\ufe0f", "").replace("@.:", ":");
        }
        Map reactions = src.getReactions();
        if (reactions == null) {
            reactions = MapsKt.emptyMap();
        }
        // Reaction counts arrive as Numbers and are truncated with intValue.
        ArrayList list = new ArrayList<>(reactions.size());
        for (Map.Entry entry : (Set<Map.Entry>) reactions.entrySet()) {
            String key = (String) entry.getKey();
            int count = ((Number) entry.getValue()).intValue();
            // Custom reactions get a display name such as "blob@host" and an address. A plain
            // Unicode reaction keeps its text and a null address.
            Pair emoji = resolveEmoji(key, emojiMap);
            String emojiName = (String) emoji.getFirst();
            String emojiUrl = (String) emoji.getSecond();
            boolean isMine = key.replace("\ufe0f", "").replace("@.:", ":").equals(myReaction);
            list.add(new EmojiReaction(null, emojiName, count, isMine, emojiUrl, null, null));
        }
        return CollectionUtils.sortedWith(list, new ComparatorLambdas((byte) 25));
    }

    public final String getEmojiUrl(String name, String host, Map emojiMap) {
        if (host != null) {
            name = StringConcat.concat(name, "@", host);
        }
        String url = (String) emojiMap.get(name);
        if (url == null) {
            return StringConcat.concatFive("https://", domain, "/emoji/", name, ".webp");
        }
        return url;
    }

    /**
     * Accepts two JSON shapes. An object maps names to URL primitives, and its non-primitive
     * values are skipped. An array holds {name, url} objects, and entries lacking either string
     * are skipped. Null, JsonNull or any other element yields an empty map.
     */
    public final LinkedHashMap getEmojiMap(JsonElement src, String defaultHost) {
        Map emojis = MapsKt.emptyMap();
        if (src != null && !(src instanceof JsonNull)) {
            if (src instanceof JsonObject) {
                Set entries = src.getAsJsonObject().entrySet();
                ArrayList stringEntries = new ArrayList<>();
                for (Object element : entries) {
                    JsonElement value = (JsonElement) ((Map.Entry) element).getValue();
                    if (value instanceof JsonPrimitive) {
                        stringEntries.add(element);
                    }
                }
                // Sized for the filtered entries, but never below 16 buckets.
                int capacity = MapUtils.mapCapacity(CollectionUtils2.sizeOrDefault(stringEntries, 10));
                emojis = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (int index = 0; index < stringEntries.size(); index++) {
                    Map.Entry entry = (Map.Entry) stringEntries.get(index);
                    emojis.put(entry.getKey(), ((JsonElement) entry.getValue()).getAsString());
                }
            } else if (src instanceof JsonArray) {
                JsonArray array = src.getAsJsonArray();
                ArrayList pairs = new ArrayList<>();
                List elements = array.asList();
                for (int index = 0; index < elements.size(); index++) {
                    JsonElement element = (JsonElement) elements.get(index);
                    Pair pair = null;
                    if (element instanceof JsonObject) {
                        JsonObject object = element.getAsJsonObject();
                        JsonElement nameValue = object.get("name");
                        String name = nameValue instanceof JsonPrimitive ? nameValue.getAsString() : null;
                        JsonElement urlValue = object.get("url");
                        String url = urlValue instanceof JsonPrimitive ? urlValue.getAsString() : null;
                        if (name != null && url != null) {
                            pair = new Pair(name, url);
                        }
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                emojis = MapUtils.toMap(pairs);
            }
        }
        // Every key is rewritten to a normalized form, and insertion order is kept. If two source
        // keys normalize to the same name, the later value replaces the earlier one.
        LinkedHashMap result = new LinkedHashMap<>(MapUtils.mapCapacity(emojis.size()));
        for (Map.Entry entry : (Set<Map.Entry>) emojis.entrySet()) {
            String key = (String) entry.getKey();
            // An empty host part, as in a bare "blob", falls back to defaultHost. So "blob" with
            // defaultHost "h" becomes "blob@h". "blob@." or "blob@" plus this instance's domain
            // becomes just "blob".
            String host = StringUtils2.substringAfter(key, '@', "");
            if (host.length() == 0) {
                host = defaultHost;
            }
            // local emojis are stored without a host
            if (host == null || host.equals(".") || host.equalsIgnoreCase(domain)) {
                host = null;
            }
            String shortcode = StringUtils2.substringBefore(key, '@');
            if (host != null) {
                shortcode = StringConcat.concatAll(shortcode, "@", host);
            }
            result.put(shortcode, entry.getValue());
        }
        return result;
    }

    /**
     * Builds a link on this instance from the note id alone. It is used whenever a note lacks url
     * or uri, and in toStatus to recognize links to a renoted note.
     */
    public final String getStatusUrl(MisskeyNote note) {
        String id = note.getId();
        return "https://" + domain + "/notes/" + id;
    }

    /**
     * Returns null whenever a notification cannot be shown: an unrecognized type, no actor, or an
     * emoji reaction without a reaction string. Callers must therefore handle null.
     */
    public final Notification toNotification(MisskeyNotification notification, MappingContext context, String accountId) {
        String rawType = notification.getType();
        Map emojiMap = null;
        Notification.Type type;
        // A null type string would make this switch throw NullPointerException, as Java's string
        // switch does. Quotes, replies and mentions all map to MENTION, and both poll events map
        // to POLL.
        switch (rawType) {
            case "follow":
                type = Notification.Type.FOLLOW;
                break;
            case "renote":
                type = Notification.Type.REBLOG;
                break;
            case "reaction":
                {
                    String reaction = notification.getReaction();
                    // A heart reaction is shown as a favourite. Every other reaction, including a
                    // custom emoji, becomes EMOJI_REACTION.
                    if (reaction != null && StatusTextUtils.isHeartEmoji(reaction)) {
                        type = Notification.Type.FAVOURITE;
                        break;
                    }
                    type = Notification.Type.EMOJI_REACTION;
                    break;
                }
            case "receiveFollowRequest":
                type = Notification.Type.FOLLOW_REQUEST;
                break;
            case "pollEnded":
                type = Notification.Type.POLL;
                break;
            case "note":
                type = Notification.Type.STATUS;
                break;
            case "quote":
                type = Notification.Type.MENTION;
                break;
            case "reply":
                type = Notification.Type.MENTION;
                break;
            case "pollVote":
                type = Notification.Type.POLL;
                break;
            case "mention":
                type = Notification.Type.MENTION;
                break;
            default:
                return null;
        }
        MisskeyNote statusSrc;
        // For a renote notification the attached status is the renoted note when one is embedded.
        // Otherwise it is the wrapper note, and for all other types it is the plain note.
        if (type == Notification.Type.REBLOG) {
            MisskeyNote wrapper = notification.getNote();
            if (wrapper != null) {
                statusSrc = wrapper.getRenote();
                if (statusSrc == null) {
                    statusSrc = notification.getNote();
                }
            } else {
                statusSrc = notification.getNote();
            }
        } else {
            statusSrc = notification.getNote();
        }
        // The actor is the notification's user, falling back to the note's author. With neither,
        // the whole notification is dropped.
        MkUser user = notification.getUser();
        if (user == null) {
            if (statusSrc != null) {
                user = statusSrc.getUser();
            } else {
                user = null;
            }
            if (user == null) {
                return null;
            }
        }
        // The note is mapped with the same context and account as a timeline status, so it gets
        // the same reblogged handling and filters.
        Status status = statusSrc != null ? toStatus(statusSrc, context, accountId) : null;
        String emojiUrl;
        String emoji;
        // The lookup map is built from the note's own emoji plus its reaction emoji, in the same
        // way as getEmojiReactions. Without a note the map is empty, so a custom reaction falls
        // back to the address on this instance.
        if (type == Notification.Type.EMOJI_REACTION) {
            String reaction = notification.getReaction();
            if (reaction == null) {
                return null;
            }
            if (statusSrc != null) {
                emojiMap = MapUtils.plus(getEmojiMap(statusSrc.getEmojis(), statusSrc.getUser().getHost()), getEmojiMap(statusSrc.getReactionEmojis(), null));
            }
            Pair resolved = resolveEmoji(reaction, emojiMap == null ? MapsKt.emptyMap() : emojiMap);
            String shortcode = (String) resolved.getFirst();
            emojiUrl = (String) resolved.getSecond();
            // Colons are restored only when an address was resolved, which resolveEmoji gives only
            // for ":name:" reactions. So ":blob:" yields ":blob:" plus an address, while a plain
            // Unicode emoji is kept as is with a null address.
            emoji = emojiUrl != null ? StringConcat.concatAll(":", shortcode, ":") : shortcode;
        } else {
            emoji = null;
            emojiUrl = null;
        }
        return new Notification(type, notification.getId(), toAccount(user), status, emoji, emojiUrl, notification.getCreatedAt());
    }

    /**
     * Builds the current user's own account. It is the toAccount result plus the editable source
     * and a staff Role, replacing only those two slots through copy.
     */
    public final Account3 load(MkUser src, Status.Visibility visibility, boolean sensitive, String language) {
        Account3 account = toAccount(src);
        String description = src.getDescription();
        // The description goes in raw, not parsed.
        String note = description == null ? "" : description;
        Iterable fieldSources = src.getFields();
        Iterable emptyList = EmptyListSingleton.INSTANCE;
        if (fieldSources == null) {
            fieldSources = emptyList;
        }
        // Unlike toAccount, fields with empty names are kept here, with null name or value turned
        // into "".
        ArrayList fields = new ArrayList<>(CollectionUtils2.sizeOrDefault(fieldSources, 10));
        for (ProfileField field : (Iterable<ProfileField>) fieldSources) {
            String fieldName = field.getName();
            String fieldValue = field.getValue();
            fields.add(new ProfileField(fieldName == null ? "" : fieldName, fieldValue == null ? "" : fieldValue));
        }
        // An empty language string becomes null.
        String sourceLanguage = language.length() == 0 ? null : language;
        AccountSource accountSource = new AccountSource(visibility, sensitive, note, fields, sourceLanguage);
        ArrayList permissions = new ArrayList<>();
        // Policies are read per permission key. A missing policies object, a missing key or a
        // non-boolean value leaves that permission out.
        Iterator iterator = adminPermissionNames.iterator();
        while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            JsonObject policies = src.getPolicies();
            if (policies != null) {
                JsonElement value = policies.get(permission);
                if (value != null && value instanceof JsonPrimitive && ((JsonPrimitive) value).isBoolean() && value.getAsBoolean()) {
                    permissions.add(permission);
                }
            }
        }
        Iterable roles = src.getRoles();
        Iterable rolesOrEmpty = roles != null ? roles : emptyList;
        ArrayList staffRoles = new ArrayList<>();
        // Only roles flagged administrator or moderator qualify. A null flag counts as false.
        for (Object element : rolesOrEmpty) {
            RoleLite role = (RoleLite) element;
            if (!Objects2.equalsNullSafe(role.getIsAdministrator(), Boolean.TRUE) && !Objects2.equalsNullSafe(role.getIsModerator(), Boolean.TRUE)) {
                continue;
            }
            staffRoles.add(element);
        }
        // Staff roles are ordered by comparator kind 26 before the first one with a non-blank name
        // is chosen.
        ComparatorLambdas rolePriority = new ComparatorLambdas((byte) 26);
        Iterator sortedRoles = CollectionUtils.sortedWith(staffRoles, rolePriority).iterator();
        // first staff role with a usable name
        RoleLite namedRole = null;
        while (sortedRoles.hasNext()) {
            RoleLite candidate = (RoleLite) sortedRoles.next();
            String roleName = candidate.getName();
            if (roleName != null && !StringUtils2.isBlank(roleName)) {
                namedRole = candidate;
                break;
            }
        }
        // A Role exists when there is a named staff role or at least one permission. With
        // permissions but no named role, its name is null.
        Role role = namedRole == null && permissions.isEmpty() ? null : new Role(null, namedRole != null ? namedRole.getName() : null, null, permissions);
        return account.copy(account.getId(), account.getLocalUsername(), account.getUsername(), account.getDisplayName(), account.getUrl(),
                account.getAvatar(), account.getNote(), account.isBot(), account.isLocked(), account.getEmojis(), account.getFollowersCount(),
                account.getFollowingCount(), account.getStatusesCount(), account.getMovedTo(), account.getPleromaAccount(), account.getHeader(),
                account.getFields(), accountSource, role, account.getPartial());
    }

    /** resolveEmoji under the name TaskDispatcher's kind 10 gives it: a reaction's emoji name and address. */
    public final Pair parseReaction(String reaction, Map emojiUrls) {
        return resolveEmoji(reaction, emojiUrls);
    }

    /**
     * Returns a pair of display name and address. The address is null only when the text is not in
     * ":name:" or ":name@host:" form; otherwise getEmojiUrl always yields one.
     */
    public final Pair resolveEmoji(String emoji, Map emojiUrls) {
        // The pattern is anchored, so searching from index 0 only succeeds on a whole-string
        // match.
        MatchResult match = emojiShortcodePattern.find(emoji, 0);
        if (match == null) {
            return new Pair(emoji, null);
        }
        String shortcode = match.getGroupValues().get(1);
        String hostGroup = match.getGroupValues().get(2);
        // Kotlin reports an unmatched optional group as "", so ":blob:" and ":blob@.:" both count
        // as local. ":blob@h:" yields the name "blob@h" and a lookup of "blob@h".
        String host = hostGroup.length() > 0 && !hostGroup.equals(".") ? hostGroup : null;
        String fullName = host == null ? shortcode : StringConcat.concat(shortcode, "@", host);
        String url = getEmojiUrl(shortcode, host, emojiUrls);
        return new Pair(fullName, url);
    }

    /**
     * Splits a "@user" or "@user@host" handle into user name and host (null for a local user);
     * null when the text is not a handle.
     */
    public static Pair<String, String> parseHandle(String handle) {
        return (Pair<String, String>) StatusTextUtils.parseMentionHandle(handle);
    }

    /**
     * Maps notes fetched from [host] for the account [accountId]. Mentioned users are not looked
     * up here: their IDs are left as "@user@host" handles for the client to resolve.
     */
    public final List<Status> toStatuses(List<MisskeyNote> notes, String host, String accountId) {
        // The output list has the same size and order as the input.
        ArrayList<Status> statuses = new ArrayList<>(notes.size());
        for (MisskeyNote note : notes) {
            statuses.add(toStatus(note, (username, userHost) -> null, accountId));
        }
        return statuses;
    }

    /**
     * Builds a Status from a note. Embedded renotes, quotes and replies are mapped recursively, so
     * the nesting in the source bounds the recursion depth.
     */
    public final Status toStatus(MisskeyNote src, MappingContext context, String accountId) {
        MisskeyNote renote = src.getRenote();
        boolean isRenoteOnly = src.isRenoteOnly();
        List emptyList = EmptyListSingleton.INSTANCE;
        // A pure renote that embeds its target becomes a wrapper Status with empty content, zero
        // counts and no attachments, whose reblog is the mapped target. A renote-only note without
        // an embedded target falls through to normal mapping.
        if (isRenoteOnly && renote != null) {
            Status renoted = toStatus(renote, context, accountId);
            // When the renoter is the given account, the target is copied with reblogged set true,
            // so the user's own boost shows as reblogged. Otherwise the mapped target is used
            // unchanged.
            Status reblog = Objects2.equalsNullSafe(src.getUser().getId(), accountId)
                    ? renoted.copy(renoted.getId(), renoted.getUrl(), renoted.getAccount(), renoted.getInReplyToId(), renoted.getInReplyToAccountId(),
                    renoted.getReblog(), renoted.getContent(), renoted.getCreatedAt(), renoted.getEditedAt(), renoted.getEmojis(),
                    renoted.getReblogsCount(), renoted.getFavouritesCount(), renoted.getRepliesCount(), true, renoted.getFavourited(),
                    renoted.getBookmarked(), renoted.isSensitive(), renoted.getSpoilerText(), renoted.getVisibility(), renoted.getAttachments(),
                    renoted.getMentions(), renoted.getTags(), renoted.getApplication(), renoted.isPinned(), renoted.getMuted(), renoted.getLanguage(),
                    renoted.getUri(), renoted.getPoll(), renoted.getCard(), renoted.getPleroma(), renoted.getQuote(), renoted.getFiltered(),
                    renoted.getReplyTo(), renoted.getUntold(), renoted.getIpfsCid()) : renoted;
            String id = src.getId();
            String url = reblog.getUrl();
            String uri = src.getUri();
            // The wrapper takes its url from the target but its uri from itself, falling back to
            // this instance's note link.
            String statusUri = uri == null ? getStatusUrl(src) : uri;
            Account3 account = toAccount(src.getUser());
            SpannedString content = new SpannedString("");
            Date createdAt = src.getCreatedAt();
            boolean reblogged = reblog.getReblogged();
            boolean favourited = reblog.getFavourited();
            boolean bookmarked = reblog.getBookmarked();
            Status.Visibility visibility = StatusTextUtils.toVisibility(src);
            ArrayList attachments = new ArrayList<>();
            Status.Mention[] mentions = new Status.Mention[0];
            Set flags = untoldFlags;
            return new Status(id, url, account, null, null, reblog, content, createdAt, null, emptyList, 0, 0, 0, reblogged, favourited, bookmarked, false, "",
                    visibility, attachments, ArraysKt.asList(mentions), null, null, null, null, null, statusUri, null, null, null, null, null, null, flags);
        }
        // Note text is parsed as blocks and the content warning as inline pieces. Null text or
        // warning becomes the shared empty list.
        String text = src.getText();
        MarkupConstants parser = this.htmlParser;
        List textBlocks;
        if (text != null) {
            textBlocks = parser.parseBlocks(text);
        } else {
            textBlocks = null;
        }
        if (textBlocks == null) {
            textBlocks = emptyList;
        }
        String cw = src.getCw();
        List cwInlines;
        if (cw != null) {
            cwInlines = parser.parseInlines(cw);
        } else {
            cwInlines = null;
        }
        List cwPieces = cwInlines == null ? emptyList : cwInlines;
        String host = src.getUser().getHost();
        // The renderer is tied to the author's host. It renders the content and turns mention
        // pieces into Status.Mention values through the context.
        MultiRoleHolder renderer = new MultiRoleHolder(domain, host, null, (byte) 4);
        // Emoji names come from the text blocks and then the content warning. They are filtered by
        // noteEmojiFilter, mapped to names and de-duplicated, keeping the first position of each
        // name.
        Sequence allPieces = SequencesKt.flatten((Sequence) ArrayUtils.asSequence(new Sequence[]{CollectionsKt.asSequence(textBlocks), CollectionsKt.asSequence(cwPieces)}));
        Sequence emojiPieces = SequencesKt.filter(allPieces, PieceFilters.noteEmojiFilter);
        Sequence emojiNameSequence = SequencesKt.map(emojiPieces, new PieceLambdas((byte) 26));
        Iterator distinctEmojiNames = SequencesKt.distinctBy(emojiNameSequence, new KeySelectorLambdas((byte) 29)).iterator();
        Iterable emojiNames;
        if (!distinctEmojiNames.hasNext()) {
            emojiNames = emptyList;
        } else {
            Object first = distinctEmojiNames.next();
            if (!distinctEmojiNames.hasNext()) {
                emojiNames = CollectionsKt.listOf(first);
            } else {
                ArrayList names = new ArrayList<>();
                names.add(first);
                while (distinctEmojiNames.hasNext()) {
                    names.add(distinctEmojiNames.next());
                }
                emojiNames = names;
            }
        }
        // Emoji without a host take the author's host, matching the host used when their addresses
        // are looked up below.
        LinkedHashMap emojiMap = getEmojiMap(src.getEmojis(), src.getUser().getHost());
        Sequence blockSequence = CollectionsKt.asSequence(textBlocks);
        // Mentions are taken from the text blocks only, never from the content warning. Each is
        // resolved through the renderer and context, then de-duplicated by PieceLambdas kind 27.
        Sequence mentionPieces = SequencesKt.filter(blockSequence, PieceFilters.mentionFilter);
        Sequence mentionSequence = SequencesKt.map(mentionPieces, new RendererLambdas(renderer, context, (byte) 11));
        Iterator distinctMentions = SequencesKt.distinctBy(mentionSequence, new PieceLambdas((byte) 27)).iterator();
        List mentionList;
        if (!distinctMentions.hasNext()) {
            mentionList = emptyList;
        } else {
            Object first = distinctMentions.next();
            if (!distinctMentions.hasNext()) {
                mentionList = CollectionsKt.listOf(first);
            } else {
                ArrayList mentionItems = new ArrayList<>();
                mentionList = mentionItems;
                mentionItems.add(first);
                while (distinctMentions.hasNext()) {
                    mentionItems.add(distinctMentions.next());
                }
            }
        }
        // A null file list is treated as empty for the sensitivity check and the attachments.
        List files = src.getFiles();
        List attachmentSources = files != null ? files : emptyList;
        // Reactions are resolved once here. Further down they are split into heart reactions,
        // counted as favourites, and custom reactions for the extras.
        Iterable reactions = getEmojiReactions(src);
        String id = src.getId();
        String url = src.getUrl();
        // Prefers the note's url, then its uri, then a link on this instance. statusUri on the
        // next lines prefers uri over that link.
        if (url == null) {
            url = src.getUri();
            if (url == null) {
                url = getStatusUrl(src);
            }
        }
        String uri = src.getUri();
        String statusUri = uri == null ? getStatusUrl(src) : uri;
        Account3 account = toAccount(src.getUser());
        String replyId = src.getReplyId();
        MisskeyNote reply = src.getReply();
        MkUser replyUser;
        String replyUserId;
        // Reply author details are known only when the reply note is embedded with its user.
        // replyId itself comes straight from the note.
        if (reply != null && (replyUser = reply.getUser()) != null) {
            replyUserId = replyUser.getId();
        } else {
            replyUserId = null;
        }
        SpannedWrapper content = StatusTextUtils.parseHtmlContent(renderer.toHtml(textBlocks));
        Date createdAt = src.getCreatedAt();
        Date editedAt = src.getUpdatedAt();
        // Each emoji address is looked up with the author's host, falling back to this instance's
        // emoji path.
        ArrayList emojis = new ArrayList<>(CollectionUtils2.sizeOrDefault(emojiNames, 10));
        for (String emojiName : (Iterable<String>) emojiNames) {
            String emojiUrl = getEmojiUrl(emojiName, src.getUser().getHost(), emojiMap);
            emojis.add(new CustomEmoji2(null, emojiName, emojiUrl, null, null));
        }
        Integer renoteCount = src.getRenoteCount();
        int reblogsCount = renoteCount != null ? renoteCount.intValue() : 0;
        Map rawReactions = src.getReactions();
        Map reactionCounts = rawReactions == null ? MapsKt.emptyMap() : rawReactions;
        LinkedHashMap heartReactions = new LinkedHashMap<>();
        // Only keys recognized as hearts are kept. Two heart keys with counts 3 and 2 next to a
        // custom reaction with 4 give favouritesCount 5.
        for (Map.Entry entry : (Set<Map.Entry>) reactionCounts.entrySet()) {
            if (StatusTextUtils.isHeartEmoji((String) entry.getKey())) {
                heartReactions.put(entry.getKey(), entry.getValue());
            }
        }
        // heart reactions count as favourites
        int favouritesCount = 0;
        for (Number count : (Iterable<Number>) heartReactions.values()) {
            favouritesCount = count.intValue() + favouritesCount;
        }
        Integer repliesCountValue = src.getRepliesCount();
        int repliesCount = repliesCountValue != null ? repliesCountValue.intValue() : 0;
        boolean reblogged;
        // The note counts as reblogged when isRenoted is TRUE or myRenoteCount is above zero. Both
        // absent means not reblogged.
        if (!Objects2.equalsNullSafe(src.getIsRenoted(), Boolean.TRUE)) {
            Integer myRenoteCount = src.getMyRenoteCount();
            reblogged = (myRenoteCount != null ? myRenoteCount.intValue() : 0) > 0;
        } else {
            reblogged = true;
        }
        String myReaction = src.getMyReaction();
        // Favourited only when the user's own reaction is a heart. Any other reaction leaves it
        // false.
        boolean favourited = myReaction != null ? StatusTextUtils.isHeartEmoji(myReaction) : false;
        // A note is sensitive when any file is flagged sensitive or its content warning is
        // non-empty. A warning of "" does not mark the note sensitive.
        boolean sensitive = false;
        for (Object file : attachmentSources) {
            if (Objects2.equalsNullSafe(((MkDriveFile) file).isSensitive(), Boolean.TRUE)) {
                sensitive = true;
                break;
            }
        }
        if (!sensitive) {
            String cwText = src.getCw();
            sensitive = cwText != null && cwText.length() != 0;
        }
        String rawCw = src.getCw();
        String spoilerText = rawCw == null ? "" : rawCw;
        Status.Visibility visibility = StatusTextUtils.toVisibility(src);
        ArrayList attachments = new ArrayList<>();
        Iterator fileIterator = attachmentSources.iterator();
        while (fileIterator.hasNext()) {
            attachments.add(toAttachment((MkDriveFile) fileIterator.next()));
        }
        Status.Mention[] mentions = (Status.Mention[]) mentionList.toArray(new Status.Mention[0]);
        // toPoll repeats this null check, so the guard only skips the call.
        Poll poll = src.getPoll() != null ? toPoll(src) : null;
        Collection fileCollection = src.getFiles();
        Card card;
        // A link card is built only for notes without files. It uses the first link in the text
        // blocks that is not the renoted note's url, uri or link on this instance. The card has
        // empty title and description and a fixed marker string in its last slot.
        if (fileCollection == null || fileCollection.isEmpty()) {
            // links to the quoted note are not shown as a card
            MisskeyNote quoted = src.getRenote();
            Set quotedUrls;
            if (quoted != null) {
                quotedUrls = SetUtils.setOfNotNull(new String[]{quoted.getUrl(), quoted.getUri(), getStatusUrl(quoted)});
            } else {
                quotedUrls = null;
            }
            if (quotedUrls == null) {
                quotedUrls = SetsKt.emptySet();
            }
            // PieceLambdas kind 29 returns a link or null per block, and mapNotNull drops the
            // nulls.
            Sequence links = SequencesKt.mapNotNull(CollectionsKt.asSequence(textBlocks), new PieceLambdas((byte) 29));
            Iterator linkIterator = links.iterator();
            Object link;
            // Skips links to the renoted note and stops at the first other link. When every link
            // is skipped, or there are none, link ends as null and no card is made.
            do {
                if (!linkIterator.hasNext()) {
                    link = null;
                    break;
                }
                link = linkIterator.next();
            } while (quotedUrls.contains((String) link));
            String linkUrl = (String) link;
            if (linkUrl != null) {
                SpannedString title = new SpannedString("");
                SpannedString cardDescription = new SpannedString("");
                card = new Card(linkUrl, title, cardDescription, "", "", "chudsky:unfetched");
            } else {
                card = null;
            }
        } else {
            card = null;
        }
        // Heart reactions were already counted in favouritesCount. Keeping only the others here
        // means no reaction is counted twice.
        ArrayList customReactions = new ArrayList<>();
        for (Object reaction : reactions) {
            if (!StatusTextUtils.isHeartEmoji(((EmojiReaction) reaction).getName())) {
                customReactions.add(reaction);
            }
        }
        MisskeyNote replyNote = src.getReply();
        MkUser replyNoteUser;
        String replyUsername;
        if (replyNote != null && (replyNoteUser = replyNote.getUser()) != null) {
            replyUsername = replyNoteUser.getFullUsername();
        } else {
            replyUsername = null;
        }
        Status.Extras extras = new Status.Extras(replyUsername, customReactions);
        Quote quote;
        // Any embedded renote left at this point belongs to a note with its own content, so it is
        // shown as a quote. getActionableStatus unwraps it when the quoted note is itself a pure
        // renote.
        if (renote != null) {
            Status quotedStatus = toStatus(renote, context, accountId).getActionableStatus();
            String quotedId = quotedStatus.getId();
            String quotedUrl = quotedStatus.getUrl();
            Spanned quotedContent = quotedStatus.getContent();
            List quotedEmojis = quotedStatus.getEmojis();
            Account3 quotedAccount = quotedStatus.getAccount();
            quote = new Quote(quotedId, quotedUrl, quotedContent, quotedEmojis, quotedAccount);
        } else {
            quote = null;
        }
        // Filter matches come from FilterCache for this domain, account and raw note.
        List filters = FilterCache.filterStatus(domain, accountId, src);
        MisskeyNote replySource = src.getReply();
        // The replied-to note is mapped in full, including its own reply when one is embedded.
        Status replyStatus = replySource != null ? toStatus(replySource, context, accountId) : null;
        Set flags = untoldFlags;
        // The reblog slot stays null, and bookmarked is passed as false.
        return new Status(id, url, account, replyId, replyUserId, null, content, createdAt, editedAt, emojis, reblogsCount, favouritesCount, repliesCount, reblogged, favourited, false, sensitive, spoilerText,
                visibility, attachments, ArraysKt.asList(mentions), null, null, null, null, null, statusUri, poll, card, extras, quote, filters,
                replyStatus, flags);
    }
}
