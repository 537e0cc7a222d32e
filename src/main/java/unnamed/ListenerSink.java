package unnamed;

import android.view.View;

/**
 * What a status row tells the list's host about the row at an adapter position: a tap on the row,
 * on one of its views or on a linked post, its content warning, content and long-text toggles,
 * a tap on a gap's "load more", and the row's action bar (StatusActionCounter): reply, boost,
 * favourite, bookmark (true asks to set it, false to undo it) and the status menu, anchored on the
 * tapped view. A list that takes no actions leaves those five alone. It also takes the links of a
 * status' text (AccountActionHandler: a hashtag, a mentioned account, another address), which
 * FilteringListener, the rows' forwarder, passes on unchanged. The first commit also names it
 * ContentExpansionTracker.
 */
public interface ListenerSink extends AccountActionHandler {
    void onItemClick(int position);

    void onViewClick(View view, int position);

    void onLinkedPostClick(String statusId, String url);

    /** The content warning opened (true) or closed. */
    void setExpanded(int position, boolean expanded);

    void onToggle(int position, boolean showing);

    void onCheckedChanged(int position, boolean collapsed);

    void toggleAt(int position);

    void onLoadMore(int position);

    default void onReply(int position) {
    }

    default void onReblog(int position, boolean reblog) {
    }

    default void onFavourite(int position, boolean favourite) {
    }

    default void onBookmark(int position, boolean bookmark) {
    }

    default void onMore(View view, int position) {
    }

    /** A status row's "add reaction" button, anchored on the tapped view. */
    default void onAddReaction(View view, String statusId) {
    }

    /** A tap on one of a status' reactions: true gives the reaction [name], false takes it back. */
    default void onReactionClick(String statusId, String name, boolean react) {
    }

    /** The poll of the status at the position was voted in, for the options at the choices. */
    default void onVoteInPoll(int position, java.util.List<Integer> choices) {
    }
}
