package unnamed;

import android.view.View;

/** What a post row of an admin post list asks its screen to do. */
public interface PostItemListener {
    void onViewMedia(AdminPostItem item, int index);

    void onViewUrl(String url);

    void onViewAccount(String id);

    void onViewTag(String tag);

    void onViewThread(AdminPostItem item);

    void onMore(AdminPostItem item, View view);
}
