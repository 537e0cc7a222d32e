package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The scroll listener of a list, by kind (no file held it): kind 5 the discovery screen's, kind 1
 * the profile media page's, kind 6 the groups list's, kind 3 the chat list's, kind 4 the direct
 * conversation's.
 */
public final class ScrollListener extends VisibleTextScrollListener {
    public final byte kind;
    public final Object host;

    public ScrollListener(LinearLayoutManager layoutManager, Object host, byte kind) {
        super(layoutManager);
        this.kind = kind;
        this.host = host;
    }

    /** Kind 1 (the profile's media page): scrolled down to its last rows, the page's older media load. */
    @Override
    public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
        if (this.kind == 1 && dy > 0 && !recyclerView.canScrollVertically(1)) {
            QueryStateHolder state = ((MediaFragment) this.host).getViewModel().queryState;
            if (state != null) {
                state.maybeLoadNextPage();
            }
        }
        // Kind 4 (the direct conversation, newest at the bottom): scrolled up to its top rows, its older stored rows load.
        if (this.kind == 4 && dy < 0 && !recyclerView.canScrollVertically(-1)) {
            QueryStateHolder state = (QueryStateHolder) ((com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity) this.host).getViewModel().stateHolder.getValue();
            if (state != null) {
                state.maybeLoadNextPage();
            }
        }
        // Kind 6 (the groups list): at its last rows the next page of groups loads.
        if (this.kind == 6 && dy > 0 && !recyclerView.canScrollVertically(1)) {
            ((com.fenbevex.tusky.components.groups.GroupsActivity) this.host).getViewModel().loadMore();
        }
        // Kind 2 (a chat, newest first): a gap scrolled into view fills itself; at the last rows the older
        // messages load.
        if (this.kind == 2) {
            ChatTimeline timeline = (ChatTimeline) this.host;
            int first = this.layoutManager.findFirstVisibleItemPosition();
            int last = this.layoutManager.findLastVisibleItemPosition();
            for (int position = first; first != -1 && position <= last; position++) {
                timeline.fillGapAt(position, true, dy < 0);
            }
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                timeline.loadNewerPage();
            }
        }
        // Kind 3 (the chat list): scrolled down to its last rows while more chats are to come, the next page loads.
        if (this.kind == 3 && dy > 0 && !recyclerView.canScrollVertically(1) && ((DirectMessagesFragment) this.host).hasMore) {
            ((DirectMessagesFragment) this.host).maybeLoadMore();
        }
    }

    /** The written kinds load their next page in onScrolled above; none is known to act at ScrollCallback's edge. */
    @Override
    public void onNearEdge(androidx.recyclerview.widget.RecyclerView recyclerView, int totalItemCount) {
    }
}
