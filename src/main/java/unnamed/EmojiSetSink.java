package unnamed;

import java.util.Set;

/**
 * The Unicode emoji choices of an emoji picker page: the page (controller) that takes an emoji
 * clicked in its sheet (ClickHandler2 kind 0), and that sheet.
 */
public final class EmojiSetSink {
    public final EmojiPickerFragment controller;
    public final EmojiPickerDialog sheet;

    public EmojiSetSink(EmojiPickerFragment controller, EmojiPickerDialog sheet) {
        this.controller = controller;
        this.sheet = sheet;
    }

    /**
     * Takes the current set of favourite emoji, so the choices it shows can mark them: the page's
     * Unicode rows bind again (each marks itself from the stored favourites, which hold this set).
     */
    public void setFavorites(Set favorites) {
        FederationMapper rows = this.controller.recentsAdapter;
        if (rows != null) {
            rows.notifyDataSetChanged();
        }
    }
}
