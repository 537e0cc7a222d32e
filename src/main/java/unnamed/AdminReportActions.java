package unnamed;

import android.view.View;

/**
 * What the report pane does for taps in its list: a post's menu, media, the post itself, and the
 * accounts, hashtags and links in the report's texts.
 */
public interface AdminReportActions {
    void onMenuClick(AdminPostItem post, View view);

    void openAccount(String url);

    void openMedia(AdminPostItem post, int index);

    void openLink(String url);

    void openStatus(AdminPostItem post);

    void openHashtag(String tag);
}
