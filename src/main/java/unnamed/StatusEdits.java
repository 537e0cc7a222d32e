package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A streamed reaction change applied to a status' emoji reactions.
 */
public abstract class StatusEdits {
    /**
     * The reactions with the change counted in: a reaction given adds one to its count (a new
     * reaction of one where none had that name), one taken back takes one off (the reaction goes
     * at none); the current user's own change also sets whether the reaction is theirs. Null when
     * nothing changes: the current user's change that the reactions already show, or one taken
     * back that is not there.
     */
    public static ArrayList applyReaction(List reactions, Reaction change, boolean byCurrentUser) {
        int index = -1;
        for (int i = 0; i < reactions.size(); i++) {
            if (((EmojiReaction) reactions.get(i)).getName().equals(change.name)) {
                index = i;
                break;
            }
        }
        EmojiReaction own = index >= 0 ? (EmojiReaction) reactions.get(index) : null;
        ArrayList updated = new ArrayList(reactions);
        if (change.added) {
            if (own == null) {
                updated.add(new EmojiReaction(null, change.name, 1, byCurrentUser, change.url, change.url, new ArrayList<>()));
                return updated;
            }
            if (byCurrentUser && own.isMe()) {
                return null;
            }
            updated.set(index, EmojiReaction.copy(own, own.getCount() + 1, own.isMe() || byCurrentUser, null, 64));
            return updated;
        }
        if (own == null || (byCurrentUser && !own.isMe())) {
            return null;
        }
        if (own.getCount() <= 1) {
            updated.remove(index);
        } else {
            updated.set(index, EmojiReaction.copy(own, own.getCount() - 1, !byCurrentUser && own.isMe(), null, 64));
        }
        return updated;
    }
}
