package unnamed;

import com.fenbevex.tusky.entity.Status;

/**
 * The admin post card's switch map over Status.Visibility: public 1, unlisted 2, private 3,
 * direct 4, local 5, list 6, conversation 7, subscribers 8, group 9 and unknown 10.
 */
public final class VisibilityWhenMappings {
    public static final int[] table;

    static {
        int[] map = new int[Status.Visibility.values().length];
        map[Status.Visibility.PUBLIC.ordinal()] = 1;
        map[Status.Visibility.UNLISTED.ordinal()] = 2;
        map[Status.Visibility.PRIVATE.ordinal()] = 3;
        map[Status.Visibility.DIRECT.ordinal()] = 4;
        map[Status.Visibility.LOCAL.ordinal()] = 5;
        map[Status.Visibility.LIST.ordinal()] = 6;
        map[Status.Visibility.CONVERSATION.ordinal()] = 7;
        map[Status.Visibility.SUBSCRIBERS.ordinal()] = 8;
        map[Status.Visibility.GROUP.ordinal()] = 9;
        map[Status.Visibility.UNKNOWN.ordinal()] = 10;
        table = map;
    }

    private VisibilityWhenMappings() {
    }
}
