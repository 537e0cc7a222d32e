/*
 * Applies one local edit, either a follow change, an emoji reaction or a poll vote, to a
 * StatusViewData and returns a new copy, or null when the edit changes nothing or cannot apply.
 * applyEdit dispatches on the edit type, and reactions go through applyFilter, which finds the
 * reaction by name and adds, bumps, decrements or removes it, using replaceAt to swap one list
 * element. When force is true, an edit matching the current state returns null and the user's own
 * follow, reaction or voted flag is updated too; when false, mostly counts change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class ListStateEdits {
    public static final ArrayList replaceAt(List list, int index, EmojiReaction value) {
        // Returns a fresh list the same length as list, with the element at index replaced by
        // value; an index outside the list yields an unchanged copy.
        ArrayList result = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
        int index2 = 0;
        for (Object item : list) {
            int position = index2 + 1;
            // The counter wrapping below zero means more than Integer.MAX_VALUE items, which is
            // reported as an index overflow.
            if (index2 < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            if (index2 == index) {
                item = value;
            }
            result.add(item);
            index2 = position;
        }
        return result;
    }

    public static final List applyFilter(List items, Reaction value, boolean inToggle) {
        boolean adding = value.added;
        // i ends as the index of the first reaction whose name equals value.name, or -1 when none
        // does.
        Iterator itr = items.iterator();
        int i = 0;
        for (; ; ) {
            if (!itr.hasNext()) {
                i = -1;
                break;
            }
            if (DrawerUtils.equalsNullSafe(((EmojiReaction) itr.next()).getName(), value.name))
                break;
            i = i + 1;
        }

        int index = i;
        EmojiReaction reaction = (EmojiReaction) CollectionFunctions.c0(i, items);
        // With inToggle, the edit goes ahead only when the user's own state differs from the
        // requested one, and a missing reaction counts as isMe false. Example: adding while the
        // matching reaction already has isMe true gives true != true, which is false, so null is
        // returned.
        if (!inToggle || (reaction != null && reaction.isMe()) != adding) {
            if (adding) {
                if (reaction == null) {
                    return CollectionFunctions.q0(items, new EmojiReaction(null, value.name, 1, inToggle, value.url, null, null));
                }

                // For an existing reaction, count rises by one and isMe becomes true if it already
                // was or inToggle is set.
                return replaceAt(items, index, EmojiReaction.copy(reaction, reaction.getCount() + 1, reaction.isMe() || inToggle, null, 115));
            }
            if (reaction != null) {
                // A count of one or less removes the reaction from the list instead of leaving it
                // at zero.
                if (reaction.getCount() <= 1) {
                    ArrayList filtered = new ArrayList();
                    int i2 = 0;
                    for (Object item : items) {
                        int position = i2 + 1;
                        if (i2 < 0) {
                            AppUtils.throwIndexOverflow();
                            throw null;
                        }

                        EmojiReaction r = (EmojiReaction) item;
                        if (!(i2 == index)) {
                            filtered.add(item);
                        }
                        i2 = position;
                    }
                    return filtered;
                }

                return replaceAt(items, index, EmojiReaction.copy(reaction, reaction.getCount() - 1, reaction.isMe() && !inToggle, null, 115));
            }
        }
        // Removing a reaction that is not present, or a toggle matching the current state, leaves
        // nothing to change.
        return null;
    }

    public static final StatusViewData applyEdit(StatusViewData $this$applyOverlay, StatusChange edit, boolean force) {
        edit.getClass();
        StatusViewDataBuilder builder = new StatusViewDataBuilder($this$applyOverlay);
        if (edit instanceof FollowEdit) {
            boolean following = ((FollowEdit) edit).following;
            // With force, a follow state equal to the current one is a no-op.
            if (!(!force || $this$applyOverlay.following != following)) {
                return null;
            }

            // followersCount moves by one toward the new state and is floored at 0, so unfollowing
            // at 0 stays at 0.
            int next = $this$applyOverlay.followersCount + ((following) ? +1 : -1);
            builder.followersCount = (next < 0) ? 0 : next;
            if (force) {
                builder.following = following;
            }

        } else if (edit instanceof Reaction) {
            List items = $this$applyOverlay.reactions;
            items = applyFilter(items == null ? KotlinEmptyList.n : items, (Reaction) edit, force);
            if (items == null) {
                return null;
            }

            builder.reactions = items;
        } else {
            if (!(edit instanceof PollVote)) {
                TypeDispatcher.throwUnsupported();
                return null;
            }

            PollViewData poll = $this$applyOverlay.poll;
            if (poll == null) {
                return null;
            }

            boolean voted = poll.voted;
            List options = poll.options;
            int size = options.size();
            int index = ((PollVote) edit).index;
            if (index >= 0 && index < size) {
                // With force, a poll that is already voted returns null, so the same vote is not
                // counted twice.
                if (!(!force || !voted)) {
                    return null;
                }

                String id = poll.id;
                Date expiresAt = poll.expiresAt;
                boolean expired = poll.expired;
                boolean multiple = poll.multiple;
                // Example: options with votes [2, 5], index 1, single choice, votesCount 7 and
                // votersCount 7 give votes [2, 6], votesCount 8 and votersCount 8; in a
                // multiple-choice poll votersCount stays 7.
                int votesCount = poll.votesCount + 1;
                Integer votersCount = poll.votersCount;
                if (!multiple) {
                    votersCount = (votersCount != null) ? (votersCount + 1) : null;
                }

                ArrayList resultOptions = new ArrayList(CollectionUtils2.sizeOrDefault(options, 10));
                int index2 = 0;
                for (Object item : options) {
                    int position = index2 + 1;
                    if (index2 < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }

                    PollOptionState item2 = (PollOptionState) item;
                    String title = item2.title;
                    int votes = item2.votes;
                    int added = 0;
                    if (index2 == index) {
                        added = 1;
                    }

                    votes += added;
                    resultOptions.add(new PollOption(title, votes));
                    index2 = position;
                }

                boolean nowVoted = voted || force;
                builder.poll = CompatUtils2.toPollViewData(new Poll(id, expiresAt, expired, multiple, votesCount, votersCount, resultOptions, nowVoted));
                StatusViewData result = builder.build();
                // The rebuilt options get their voted flags copied by position from the original
                // options, since resultOptions were built from titles and vote counts only.
                PollViewData resultPoll = result.poll;
                if (resultPoll != null) {
                    int index3 = 0;
                    Iterator optionIterator = resultPoll.options.iterator();
                    while (optionIterator.hasNext()) {
                        Object item3 = optionIterator.next();
                        int position = index3 + 1;
                        if (index3 < 0) {
                            AppUtils.throwIndexOverflow();
                            throw null;
                        }

                        ((PollOptionState) item3).voted = ((PollOptionState) options.get(index3)).voted;
                        index3 = position;
                    }

                }

                return result;
            } else {
                return null;
            }
        }

        return builder.build();
    }
}
