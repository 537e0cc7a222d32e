package unnamed;

import java.util.Collections;

/** The emoji picker's list: the state its rows are drawn from. */
public final class EmojiListAdapter {
    public final StateCell state = new StateCell(new DiffState(Collections.emptyList(), true));
}
