package unnamed;

/** Told when a sticker is picked from the sticker sheet: its shortcode and image address. */
public interface StickerSelectionListener {
    void onStickerSelected(String shortcode, String url);
}
