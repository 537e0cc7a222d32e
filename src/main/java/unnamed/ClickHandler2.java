package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
    public final byte type;
    public final Object action;
    public final Object data;

    /**
     * One listener class serves two click targets, chosen by type. action and data are cast to
     * match the type, so a mismatched pair throws ClassCastException on click.
     */
    public ClickHandler2(Object action, Object data, byte type) {
        this.type = type;
        this.action = action;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        Object data = this.data;
        Object action = this.action;
        switch (type) {
            case 0: {
                // a Unicode emoji row of an emoji picker page (EmojiSetProvider): the page picks it for its sheet
                EmojiSetSink emojiSetSink = (EmojiSetSink) action;
                String emojiId = (String) data;
                emojiSetSink.controller.onEmojiClick(emojiSetSink.sheet, emojiId);
                return;
            }
            // Every type other than 0 lands here.
            default:
                // the chat's partner opens in the profile screen (the fragment's openInCustomTab)
                ((DirectMessagesFragment) action).openInCustomTab(((CacheKey3) data).account.getId());
                return;
        }
    }
}
