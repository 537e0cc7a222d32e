package unnamed;

import java.util.Comparator;

/**
 * Orderings used by the Misskey mapper: kind 25 puts the emoji reactions with the most votes
 * first, kind 26 puts administrator roles before moderator roles.
 */
public final class ComparatorLambdas implements Comparator<Object> {
    public final int kind;

    public ComparatorLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 25) {
            return Integer.compare(((EmojiReaction) b).getCount(), ((EmojiReaction) a).getCount());
        }
        return Boolean.compare(isAdministrator((RoleLite) b), isAdministrator((RoleLite) a));
    }

    private static boolean isAdministrator(RoleLite role) {
        return Boolean.TRUE.equals(role.getIsAdministrator());
    }
}
