package unnamed;

import android.view.View;

/** What a post row of the server's posts list asks its screen to do (PostItemListener's names there). */
public interface AdminPostsCallback {
    void openMedia(AdminPostItem item, int attachmentIndex);

    void openLink(String url);

    void openAccount(String accountId);

    void openHashtag(String hashtag);

    void openStatus(AdminPostItem item);

    void showMenuFor(AdminPostItem item, View view);
}
