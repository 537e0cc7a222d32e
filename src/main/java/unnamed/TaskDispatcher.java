package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Runs one of several unrelated tasks, chosen by kind. The three Object slots hold that task's
 * arguments, and each case casts them back to the types it expects. Kinds 0 to 11 have their own
 * case, and any other kind runs the work-update task under default.
 *
 * Kind 10 is here; the other kinds' tasks are in TaskDispatcherKinds.java, left out of the build
 * until their screens have what those tasks read.
 */
public final class TaskDispatcher implements Provider2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // unnamed.Provider2
    public final Object invoke() {
        // Every Throwable, including the checked IOException from kinds 7 and 11, is rethrown
        // unwrapped through sneakyThrow. Callers see the original exception even though execute()
        // declares none.
        try {
            switch (this.kind) {
                case 10: {
                    Iterable list2 = (List) this.second;
                    RemoteReactionService reactionRepository = (RemoteReactionService) this.first;
                    MisskeyNote note = (MisskeyNote) this.third;
                    // Kind 10 groups the raw reactions by parsed name, keeping first-seen order.
                    // Each emoji reaction on the note is then given the accounts that used its
                    // name. A name with no raw reactions gets an empty account list. Raw reactions
                    // whose name matches no emoji reaction are dropped.
                    LinkedHashMap byName = new LinkedHashMap<>();
                    for (Object element : list2) {
                        ReactionEntry reaction = (ReactionEntry) element;
                        EntityMapper mapper = reactionRepository.mapper;
                        String raw = reaction.getReaction();
                        Set untoldFlags = EntityMapper.untoldFlags;
                        String key = (String) mapper.parseReaction(raw, EmptyMapHolder.INSTANCE).getFirst();
                        Object group = byName.get(key);
                        if (group == null) {
                            group = new ArrayList<>();
                            byName.put(key, group);
                        }
                        ((List) group).add(element);
                    }
                    Iterable emojiReactions = reactionRepository.mapper.reactionsOf(note);
                    ArrayList result = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(emojiReactions, 10));
                    for (EmojiReaction emojiReaction : (Iterable<EmojiReaction>) emojiReactions) {
                        Iterable grouped = (List) byName.get(emojiReaction.getName());
                        if (grouped == null) {
                            grouped = EmptyList.INSTANCE;
                        }
                        // keep one reaction per user
                        HashSet seen = new HashSet<>();
                        ArrayList distinct = new ArrayList<>();
                        for (Object element : grouped) {
                            // For each user id only the first reaction counts.
                            if (seen.add(((ReactionEntry) element).getUser().getId())) {
                                distinct.add(element);
                            }
                        }
                        ArrayList accounts = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(distinct, 10));
                        int size = distinct.size();
                        int index = 0;
                        while (index < size) {
                            Object element = distinct.get(index);
                            index++;
                            ReactionEntry reaction = (ReactionEntry) element;
                            accounts.add(reactionRepository.mapper.toAccount(reaction.getUser()));
                        }
                        result.add(EmojiReaction.copy(emojiReaction, 0, false, accounts, 63));
                    }
                    return result;
                }
                default:
                    throw new IllegalArgumentException("TaskDispatcher kind " + this.kind + " is in TaskDispatcherKinds");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The first argument is stored in second and the second argument in first. Callers must pass
     * them in that order.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
    }

    // rethrows checked exceptions without declaring them
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the Throwable leaves as is. No value is ever returned.
        throw (T) thrown;
    }
}
