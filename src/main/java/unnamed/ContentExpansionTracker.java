package unnamed;

import android.view.View;

/**
 * What a status list tells its host about the row at an adapter position: the content warning
 * opened or closed, a tap on the row, on one of its views or on a linked post.
 */
public interface ContentExpansionTracker {
    void setExpanded(int position, boolean expanded);

    void toggleAt(int position);

    void onItemClick(int position);

    void onViewClick(View view, int position);

    void onLinkedPostClick(String statusId, String url);
}
