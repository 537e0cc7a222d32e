/*
 * A Runnable that gets the SearchResultsViewModel from the controller and calls execute with three
 * parts: a RefreshStep built with mode 2, a RefreshCallback and a RefreshFallback. All three share
 * the same Pair and clearFirst flag.
 */
package unnamed;

import kotlin.Pair;

public final class ListRefreshTask implements Runnable {
    public final EmojiReactionController timeline;
    public final Pair callback;
    public final boolean clearFirst;

    public ListRefreshTask(EmojiReactionController timeline, Pair callback, boolean clearFirst) {
        this.timeline = timeline;
        this.callback = callback;
        this.clearFirst = clearFirst;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = EmojiReactionController.DEFAULT_STATE;
        SearchResultsViewModel holder = this.timeline.getHolder();
        // Throws NullPointerException if the controller has no holder, before anything is
        // executed.
        holder.getClass();
        Pair callback = this.callback;
        boolean clearFirst = this.clearFirst;
        holder.execute(new RefreshStep(holder, callback, clearFirst, null, (byte) 2), new RefreshCallback(callback, holder), new RefreshFallback(holder, callback, clearFirst));
    }
}
