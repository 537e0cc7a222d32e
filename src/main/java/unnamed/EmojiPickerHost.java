package unnamed;

/**
 * A screen that takes the emoji picker's result: a federated emoji with the account that owns
 * it, or a shortcode, each with the status it reacts to.
 */
public interface EmojiPickerHost {
    void onFederatedEmojiPicked(long ownerId, CustomEmoji2 emoji, String statusId);

    void onEmojiPicked(String shortcode, boolean isCustomEmoji, String statusId);
}
