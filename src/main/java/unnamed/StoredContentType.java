package unnamed;

import social.ree.chudsky.R;

/**
 * What a stored-content banner stands over (the banner's ContentKind, QueryStateHolder's
 * RequestCallback, the media pane's ContentSection, the chats pane's BannerType, the direct conversation's BannerKind); each gives the
 * banner's "stored at" line (one argument, the time the content was stored).
 */
public enum StoredContentType {
    POSTS(R.string.stored_content_posts),
    HASHTAGS(R.string.stored_content_hashtags),
    LINKS(R.string.stored_content_links),
    ACCOUNTS(R.string.stored_content_accounts),
    EDITS(R.string.stored_content_edits),
    GROUPS(R.string.stored_content_groups),
    LISTS(R.string.stored_content_lists),
    SCHEDULED(R.string.stored_content_scheduled),
    ANNOUNCEMENTS(R.string.stored_content_announcements),
    MEDIA(R.string.stored_content_media),
    CHATS(R.string.stored_content_chats),
    MESSAGES(R.string.stored_content_messages),
    NOTIFICATIONS(R.string.stored_content_notifications);

    private final int stringResId;

    StoredContentType(int stringResId) {
        this.stringResId = stringResId;
    }

    public final int getStringResId() {
        return stringResId;
    }
}
