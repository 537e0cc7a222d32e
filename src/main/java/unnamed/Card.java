/*
 * Holds the fields of a card as an immutable value read through getters, with url alone as its
 * identity for equals and hashCode. There are two constructors: the public one takes six values,
 * and the private one copies another card for copy. toString writes all nine fields in a
 * Card(name=value, ...) form, passing the later ones through StringUtils helpers.
 */
package unnamed;

import android.text.Spanned;
import android.text.SpannedString;
import com.google.gson.annotations.SerializedName;

public final class Card {

    public static final ConstructorMarker Companion = new ConstructorMarker(0);

    /**
     * The type string that isUnfetched compares against.
     */
    private static final String TYPE_UNFETCHED = "chudsky:unfetched";

    private final int height;

    private final String blurhash;
    private final Spanned description;
    private final Spanned title;
    /**
     * Gson reads and writes this field under the JSON name author_name.
     */
    @SerializedName("author_name")
    private final String authorName;
    private final String image;
    private final String type;
    private final int width;
    private final String url;

    /**
     * Takes only six values, so width and height start at 0 and blurhash starts as null.
     */
    public Card(final String url, final SpannedString title, final SpannedString description, final String authorName, final String image, final String type) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.authorName = authorName;
        this.image = image;
        this.type = type;
        this.width = 0;
        this.height = 0;
        this.blurhash = null;
    }

    /**
     * Copies every field from the given card. Since it is private, only copy calls it.
     */
    private Card(final Card card) {
        this.url = card.url;
        this.title = card.title;
        this.description = card.description;
        this.authorName = card.authorName;
        this.image = card.image;
        this.type = card.type;
        this.width = card.width;
        this.height = card.height;
        this.blurhash = card.blurhash;
    }

    /** A card of the same values, every one kept (width, height and blurhash too). */
    public final Card copy() {
        return new Card(this);
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final String getBlurhash() {
        return this.blurhash;
    }

    public final Spanned getDescription() {
        return this.description;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getImage() {
        return this.image;
    }

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof Card)) return false;
        // Title, image, size and the other fields play no part here, so two cards with one url and
        // different titles are equal. Null urls on both sides also count as equal.
        return DrawerUtils.equalsNullSafe(((Card) object).url, this.url);
    }

    public final Spanned getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        // Hashes url alone to match equals; a null url throws NullPointerException here.
        return this.url.hashCode();
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean isUnfetched() {
        // The check is null-safe, so a card with a null type gives false.
        return DrawerUtils.equalsNullSafe(this.type, TYPE_UNFETCHED);
    }

    @Override
    public final String toString() {
        final String url = this.url;
        final Spanned title = this.title;
        final Spanned description = this.description;
        final String authorName = this.authorName;
        final String image = this.image;
        final String type = this.type;
        final int width = this.width;
        final int height = this.height;
        final String blurhash = this.blurhash;
        final StringBuilder stringBuilder = new StringBuilder("Card(url=");
        stringBuilder.append(url);
        stringBuilder.append(", title=");
        // The Spanned values are appended through their toString, so only their text appears and
        // no span styling is written.
        stringBuilder.append((Object) title);
        stringBuilder.append(", description=");
        stringBuilder.append((Object) description);
        stringBuilder.append(", authorName=");
        stringBuilder.append(authorName);
        stringBuilder.append(", image=");
        // These helpers write the image, type, width, height and blurhash values, each after the
        // label passed before it.
        StringUtils.appendFields(stringBuilder, image, ", type=", type, ", width=");
        StringUtils.appendIntFields(stringBuilder, width, ", height=", height, ", blurhash=");
        return StringUtils.appendAndBuild(stringBuilder, blurhash, ")");
    }

    /**
     * The int argument is ignored; the constructor just delegates to the private no-argument one.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker(final int i) {
            this();
        }

        private ConstructorMarker() {
        }
    }
}
