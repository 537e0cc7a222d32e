package unnamed;

import android.view.View;

/** What a post row of the server's posts list asks its screen to do (PostItemListener's names there). */
public interface AdminPostsCallback extends AccountActionHandler {
    void openMedia(AdminPostItem item, int attachmentIndex);

    void openLink(String url);

    void openAccount(String accountId);

    void openHashtag(String hashtag);

    void openStatus(AdminPostItem item);

    void showMenuFor(AdminPostItem item, View view);

    /** A link in a post's text opens as [openLink] does. */
    @Override
    default void onViewUrl(String url) {
        openLink(url);
    }

    /** A mention in a post's text opens the account. */
    @Override
    default void onViewAccount(String id) {
        openAccount(id);
    }

    /** A hashtag in a post's text opens its timeline. */
    @Override
    default void onViewTag(String tag) {
        openHashtag(tag);
    }
}
