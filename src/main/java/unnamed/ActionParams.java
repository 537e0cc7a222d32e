/*
 * Replays a list of not-yet-confirmed user actions onto account relationships and statuses so they
 * show their expected state early. applyFollowUpdates folds follow and unfollow entries into a
 * Relationship. applyToStatus routes to applyStatusActions, either for the status itself or for
 * the status it reblogs. applyStatusActions keeps only actions aimed at that status id with an
 * interaction kind, replays them in list order on local copies of the flags, emoji reactions and
 * poll, and builds one new Status. Each action's value is a JSON string, and the parse helpers
 * turn null, unreadable or mismatched JSON into null or empty defaults.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import timber.log.Timber;
import com.google.gson.JsonParseException;

/**
 * Holds only static helpers; no instance state is declared.
 */
public abstract class ActionParams {
    /**
     * Apply pending follow and unfollow actions for [account].
     *
     * @param account target account entity snapshot.
     * @param actions pending actions queue.
     *
     * @return account entity with resolved follow-related properties.
     */
    public static Relationship applyFollowUpdates(Relationship account, List actions, boolean isFollowRequestSupported) {
        // getClass() throws NullPointerException on a null account or actions list before any work
        // is done.
        account.getClass();
        actions.getClass();
        // acc carries the running result, so each matching action is applied on top of the
        // previous one and the last follow or unfollow in list order wins; with no matching action
        // the input object is returned as is.
        Relationship acc = account;

        for (Object element : actions) {
            PendingAction action = (PendingAction) element;

            if (Objects2.equalsNullSafe(action.targetId, account.getId())) {
                String kind = action.kind;
                if (Objects2.equalsNullSafe(kind, "follow")) {
                    // The follow value carries JSON options chosen with the follow; options it
                    // leaves out come back null and fall back to the account's current values
                    // below.
                    RelationshipOptions prefs = ActionParams.parseNotificationPrefs(action.value);
                    boolean isPrivateProfile = !acc.getFollowing() && !acc.getRequested();
                    // True only when the account is not already followed and the server supports
                    // follow requests; e.g. not following plus support gives true, while an
                    // already followed account always gives false.
                    boolean requiresManualApproval = !acc.getFollowing() && isFollowRequestSupported;
                    Boolean notifyPrefRemote = prefs.getRemote();
                    boolean showReblogs;
                    if (notifyPrefRemote != null) {
                        showReblogs = notifyPrefRemote.booleanValue();
                    } else {
                        // Without an explicit value, reblogs are shown for an account that was
                        // neither followed nor requested; otherwise the current showingReblogs
                        // setting is kept.
                        showReblogs = isPrivateProfile || acc.getShowingReblogs();
                    }
                    Boolean notify = prefs.getReblog();
                    if (notify == null) {
                        notify = acc.getNotifying();
                    }
                    List languages = prefs.getKeywords();
                    if (languages == null) {
                        languages = acc.getLanguages();
                    }

                    acc = Relationship.copyWith(acc, null, !requiresManualApproval, false, false, requiresManualApproval, showReblogs, null, false, null, notify, languages, 1853);
                } else if (Objects2.equalsNullSafe(kind, "unfollow")) {
                    // Unfollow passes false for every boolean flag and Boolean.FALSE for
                    // notifying, whatever earlier actions in the list set.
                    acc = Relationship.copyWith(acc, null, false, false, false, false, false, null, false, null, Boolean.FALSE, null, 6077);
                }
            }
        }
        return acc;
    }

    /**
     * Apply pending actions to a provided status, or to the status it reblogs.
     *
     * @param status target status.
     * @param actions list of pending actions.
     *
     * @return status object reflecting pending actions.
     */
    public static Status applyToStatus(Status status, List actions) {
        status.getClass();

        // With no pending actions the same instance is returned untouched.
        if (!actions.isEmpty()) {
            Status reblog = status.getReblog();

            if (reblog == null) {
                return applyStatusActions(status, actions);
            }

            // For a reblog, actions are matched against the reblogged status's id; the outer
            // wrapper's own id is not matched in this branch.
            Status resolvedReblog = applyStatusActions(reblog, actions);
            // applyStatusActions returns its input instance when nothing applied, so this
            // reference check detects no change and keeps the wrapper as well.
            if (resolvedReblog == reblog) {
                return status;
            }
            boolean favourited = resolvedReblog.getFavourited();
            // The wrapper is rebuilt around the updated reblog and copies its reblogged,
            // favourited and bookmarked flags so both levels agree.
            return Status.copyWith(status, null, resolvedReblog, null, 0, 0, resolvedReblog.getReblogged(), favourited, resolvedReblog.getBookmarked(), false, null, null, null, null, null, null, null, -114753, 511);
        }

        return status;
    }

    /**
     * Keeps only actions whose targetId equals this status id and whose kind is in
     * NotificationTypes.getInteractionTypes(), then replays them in list order and builds a single
     * copy; the counters come from the final flags, not from each action.
     */
    public static Status applyStatusActions(Status status, List pendingActions) {
        ArrayList targetActions = new ArrayList<>();
        Iterator iterator = pendingActions.iterator();

        while (iterator.hasNext()) {
            Object action = iterator.next();
            PendingAction pendingAction = (PendingAction) action;

            if (Objects2.equalsNullSafe(pendingAction.targetId, status.getId()) && NotificationTypes.getInteractionTypes().contains(pendingAction.kind)) {
                targetActions.add(action);
            }
        }

        // Returning the very same instance here is what lets applyToStatus detect by reference
        // that nothing changed.
        if (targetActions.isEmpty()) {
            return status;
        }

        boolean favourited = status.getFavourited();
        boolean reblogged = status.getReblogged();
        boolean bookmarked = status.getBookmarked();
        // Emoji reactions live in the optional Extras and may be null; null is kept until an
        // action needs a list.
        Status.Extras filteringReaction = status.getPleroma();
        List emojiReactions;
        if (filteringReaction != null) {
            emojiReactions = filteringReaction.getEmojiReactions();
        } else {
            emojiReactions = null;
        }
        Poll poll = status.getPoll();

        for (Object actionObj : targetActions) {
            PendingAction action = (PendingAction) actionObj;
            String kind = action.kind;
            String value = action.value;

            // Switch on kind.hashCode(), with each case confirming by equals because different
            // strings can share a hash; kinds matching no case are ignored.
            int hash = kind.hashCode();
            List result = EmptyList.INSTANCE;
            switch (hash) {
                case -1782210391:
                    if (kind.equals("favourite")) {
                        // A favourite with replaces set first withdraws the user's own emoji
                        // reactions: with a null name to keep, each own reaction with a name is
                        // removed or decremented.
                        if (hasReplacesFlag(value)) {
                            List remaining = emojiReactions;
                            if (emojiReactions != null) {
                                remaining = dropReactionsExcept(null, emojiReactions);
                            }

                            emojiReactions = remaining;
                        }

                        favourited = true;
                    }
                    break;
                case -1713770960:
                    if (kind.equals("unfavourite")) {
                        favourited = false;
                    }
                    break;
                case -934941611:
                    if (kind.equals("reblog")) {
                        reblogged = true;
                    }
                    break;
                case -763360561:
                    if (kind.equals("unbookmark")) {
                        bookmarked = false;
                    }
                    break;
                case -278658426:
                    if (kind.equals("unreact")) {
                        List reactions = emojiReactions;
                        if (emojiReactions == null) {
                            reactions = result;
                        }

                        // Linear search for the first reaction whose name equals the raw value;
                        // unlike react, unreact compares the value string directly instead of
                        // parsing JSON, and remoteIndex ends at -1 when no name matches.
                        Iterator reactionIterator = reactions.iterator();
                        int remoteIndex = 0;

                        while (true) {
                            if (!reactionIterator.hasNext()) {
                                remoteIndex = -1;
                                break;
                            }

                            if (Objects2.equalsNullSafe(((EmojiReaction) reactionIterator.next()).getName(), value)) {
                                break;
                            }

                            ++remoteIndex;
                        }

                        // Only the user's own reaction is withdrawn; a match that is not own, or
                        // no match, leaves the list unchanged.
                        if (remoteIndex != -1 && ((EmojiReaction) reactions.get(remoteIndex)).isMe()) {
                            EmojiReaction reaction = (EmojiReaction) reactions.get(remoteIndex);
                            // E.g. an own reaction with count 1 is removed, while one with count 3
                            // becomes count 2 with the own marker cleared.
                            if (reaction.getCount() <= 1) {
                                // Own reaction was the last one: drop it entirely.
                                ArrayList remaining = new ArrayList<>();
                                Iterator remainingIterator = reactions.iterator();
                                int index = 0;

                                while (remainingIterator.hasNext()) {
                                    Object next = remainingIterator.next();
                                    // The index < 0 test catches int wraparound on a list longer
                                    // than Integer.MAX_VALUE before the index is compared with
                                    // remoteIndex.
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        CollectionUtils.throwIndexOverflow();
                                        throw null;
                                    }

                                    if (index != remoteIndex) {
                                        remaining.add(next);
                                    }
                                    index = nextIndex;
                                }
                                reactions = remaining;
                            } else {
                                ArrayList copied = new ArrayList<>(reactions);
                                copied.set(remoteIndex, EmojiReaction.copy(reaction, reaction.getCount() - 1, false, null, 115));
                                reactions = copied;
                            }
                        }

                        emojiReactions = reactions;
                    }
                    break;
                case -48438226:
                    if (kind.equals("unreblog")) {
                        reblogged = false;
                    }
                    break;
                case 3625706:
                    if (kind.equals("vote")) {
                        // The poll is updated only when one exists, is not expired and at least
                        // one choice was parsed, so an unreadable value leaves it as is.
                        List choices = parseVoteChoices(value);
                        if (poll != null) {
                            Poll votablePoll;
                            if (!poll.isExpired() && !choices.isEmpty()) {
                                votablePoll = poll;
                            } else {
                                votablePoll = null;
                            }

                            if (votablePoll != null) {
                                poll = votablePoll.vote(choices);
                            }
                        }
                    }
                    break;
                case 108386687:
                    if (kind.equals("react")) {
                        // A react with replaces first withdraws the user's other own reactions,
                        // keeping only the one named in the value, and clears favourited; e.g.
                        // with own reactions a and b, reacting b removes or decrements a. If the
                        // value has no readable name, every own reaction with a name is withdrawn.
                        if (hasReplacesFlag(value)) {
                            if (emojiReactions == null) {
                                emojiReactions = result;
                            }

                            JsonObject replaceData = parseJsonObject(value);
                            String replacedName = null;
                            if (replaceData != null) {
                                JsonElement nameElement = replaceData.get("name");
                                if (nameElement instanceof JsonPrimitive) {
                                    replacedName = nameElement.getAsString();
                                }
                            }

                            emojiReactions = dropReactionsExcept(replacedName, emojiReactions);
                            favourited = false;
                        }

                        List reactions = result;
                        if (emojiReactions != null) {
                            reactions = emojiReactions;
                        }

                        List updated = reactions;
                        // The value is parsed again for name and optional url; with no JSON object
                        // or no name member, the list is left unchanged.
                        JsonObject reactionData = parseJsonObject(value);
                        if (reactionData != null) {
                            JsonElement nameElement = reactionData.get("name");
                            if (nameElement != null) {
                                String name = nameElement.getAsString();
                                if (name != null) {
                                    Iterator reactionIterator = reactions.iterator();
                                    int index = 0;

                                    while (true) {
                                        if (!reactionIterator.hasNext()) {
                                            index = -1;
                                            break;
                                        }

                                        if (Objects2.equalsNullSafe(((EmojiReaction) reactionIterator.next()).getName(), name)) {
                                            break;
                                        }

                                        ++index;
                                    }

                                    // An unknown name is appended as a new own reaction with count
                                    // 1, the url value filling two slots of the constructor.
                                    if (index == -1) {
                                        JsonElement urlElement = reactionData.get("url");
                                        String url;
                                        if (urlElement != null) {
                                            url = urlElement.getAsString();
                                        } else {
                                            url = null;
                                        }
                                        updated = CollectionUtils2.plusElement(reactions, new EmojiReaction(null, name, 1, true, url, url, null));
                                    } else {
                                        EmojiReaction reaction = (EmojiReaction) reactions.get(index);
                                        // A reaction already marked as own is not counted again,
                                        // so replaying the same react twice adds only one.
                                        if (!reaction.isMe()) {
                                            ArrayList copied = new ArrayList<>(reactions);
                                            copied.set(index, EmojiReaction.copy(reaction, reaction.getCount() + 1, true, null, 115));
                                            updated = copied;
                                        }
                                    }
                                }
                            }
                        }

                        emojiReactions = updated;
                    }
                    break;
                case 2005378358:
                    if (kind.equals("bookmark")) {
                        bookmarked = true;
                    }
                    break;
            }

        }

        // Extras is rebuilt only when the reaction list reference changed; a status without Extras
        // gets a new one holding just the reactions.
        Status.Extras prevReaction = status.getPleroma();
        Status.Extras updatedReactions = emojiReactions == (prevReaction != null ? prevReaction.getEmojiReactions() : null)
                ? status.getPleroma()
                : status.getPleroma() != null ? Status.Extras.copyWith(status.getPleroma(), emojiReactions, 123)
                : new Status.Extras(null, emojiReactions);

        int favouritesCount = status.getFavouritesCount();
        // Counts move only when the final flag differs from the original, by at most one and never
        // below zero; e.g. favourite then unfavourite on an unfavourited status leaves
        // favouritesCount unchanged.
        if (status.getFavourited() != favourited) {
            if (favourited) {
                ++favouritesCount;
            } else {
                favouritesCount = Math.max(0, favouritesCount - 1);
            }
        }

        int reblogsCount = status.getReblogsCount();
        if (status.getReblogged() != reblogged) {
            if (reblogged) {
                ++reblogsCount;
            } else {
                reblogsCount = Math.max(0, reblogsCount - 1);
            }
        }

        return Status.copyWith(status, null, null, null, reblogsCount, favouritesCount, reblogged, favourited, bookmarked, false, null, null, null, poll, updatedReactions, null, null, -151115777, 511);
    }

    /**
     * Reads either a bare JSON array or an object whose choices member is an array, converting
     * each element with getAsInt; e.g. "[0,2]" and {"choices":[0,2]} both give [0, 2]. A null
     * value, an object without choices, or any RuntimeException while parsing, such as a primitive
     * where an array is expected, gives the shared empty list.
     */
    public static List parseVoteChoices(String value) {
        EmptyList empty = EmptyList.INSTANCE;
        ArrayList choices = null;

        try {
            JsonElement element;
            if (value != null) {
                element = JsonParser.parseString(value);
            } else {
                element = null;
            }

            if (element != null && element instanceof JsonObject) {
                element = element.getAsJsonObject().get("choices");
            }

            if (element != null) {
                JsonArray array = element.getAsJsonArray();
                choices = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(array, 10));

                for (Object item : array) {
                    choices.add(Integer.valueOf(((JsonElement) item).getAsInt()));
                }
            }
        } catch (RuntimeException e) {
            Timber.Forest.getClass();
            return empty;
        }

        if (choices == null) {
            return empty;
        }
        return choices;
    }

    /**
     * True only when the value is a JSON object whose replaces member is a primitive reading as
     * true; null, unparsable or other JSON gives false.
     */
    public static boolean hasReplacesFlag(String value) {
        boolean replaces = false;
        JsonObject jsonDataObject = parseJsonObject(value);

        if (jsonDataObject != null) {
            JsonElement replacesElement = jsonDataObject.get("replaces");
            if (replacesElement instanceof JsonPrimitive) {
                replaces = replacesElement.getAsBoolean();
            }
        }

        return replaces;
    }

    /**
     * Builds options from the reblogs and notify booleans and the languages string array; a member
     * that is missing or of another JSON type stays null, and a value that is not a JSON object
     * yields all three null.
     */
    public static RelationshipOptions parseNotificationPrefs(String payload) {
        JsonObject jsonDataObject = parseJsonObject(payload);

        if (jsonDataObject == null) {
            return new RelationshipOptions(null, null, null);
        }

        JsonElement reblogs = jsonDataObject.get("reblogs");
        Boolean showReblogs = null;
        if (reblogs instanceof JsonPrimitive) {
            showReblogs = reblogs.getAsBoolean();
        }

        JsonElement notify = jsonDataObject.get("notify");
        Boolean notifyOnPost = null;
        if (notify instanceof JsonPrimitive) {
            notifyOnPost = notify.getAsBoolean();
        }

        JsonElement languages = jsonDataObject.get("languages");

        ArrayList languagesList = null;
        if (languages instanceof JsonArray) {
            JsonArray array = languages.getAsJsonArray();
            languagesList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(array, 10));

            for (Object o : array) {
                languagesList.add(((JsonElement) o).getAsString());
            }
        }

        return new RelationshipOptions(showReblogs, notifyOnPost, languagesList);
    }

    /**
     * Returns an object only for text that parses to a JSON object; null input, a
     * JsonParseException, or an array or primitive all give null.
     */
    public static JsonObject parseJsonObject(String jsonString) {
        if (jsonString == null) {
            return null;
        }

        try {
            JsonElement json = JsonParser.parseString(jsonString);

            if (json instanceof JsonObject) {
                return json.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            Timber.Forest.getClass();
        }

        return null;
    }

    /**
     * Each own reaction whose name differs from selfReactionName is removed when its count is at
     * most 1, or otherwise decremented with its own marker cleared; others pass through. E.g.
     * keeping x over [a(own,1), b(own,3), c(2)] gives [b(2, not own), c(2)].
     */
    public static List dropReactionsExcept(String selfReactionName, List reactions) {
        if (reactions.isEmpty()) {
            return reactions;
        }

        // A first pass checks whether any reaction qualifies, so an unchanged list is returned as
        // the same instance and the reference check in applyStatusActions still sees no change.
        boolean hasSelfReaction = false;

        for (EmojiReaction reaction : (List<EmojiReaction>) reactions) {
            if (reaction.isMe() && !Objects2.equalsNullSafe(reaction.getName(), selfReactionName)) {
                hasSelfReaction = true;
                break;
            }
        }

        if (!hasSelfReaction) {
            return reactions;
        }

        ArrayList result = new ArrayList<>();

        for (EmojiReaction reaction : (List<EmojiReaction>) reactions) {
            EmojiReaction next = reaction;

            if (reaction.isMe() && !Objects2.equalsNullSafe(reaction.getName(), selfReactionName)) {
                if (reaction.getCount() <= 1) {
                    next = null;
                } else {
                    next = EmojiReaction.copy(reaction, reaction.getCount() - 1, false, null, 115);
                }
            }

            if (next != null) {
                result.add(next);
            }
        }

        return result;
    }
}
