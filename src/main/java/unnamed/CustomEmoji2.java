package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A custom emoji of an instance, as the server's API gives it and as the emoji picker and the
 * compose screen keep it (also across a Bundle or Parcel). A federated emoji's shortcode carries
 * its host ("blobcat@example.org").
 */
public final class CustomEmoji2 implements Parcelable, AccountFilter {
    public static final Parcelable.Creator<CustomEmoji2> CREATOR = new Parcelable.Creator<CustomEmoji2>() {
        @Override
        public CustomEmoji2 createFromParcel(Parcel parcel) {
            String category = parcel.readString();
            String shortcode = parcel.readString();
            String url = parcel.readString();
            String staticUrl = parcel.readString();
            Boolean visibleInPicker = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            return new CustomEmoji2(category, shortcode, url, staticUrl, visibleInPicker);
        }

        @Override
        public CustomEmoji2[] newArray(int size) {
            return new CustomEmoji2[size];
        }
    };

    private final String category;
    private final String shortcode;
    private final String url;
    @SerializedName("static_url")
    private final String staticUrl;
    @SerializedName("visible_in_picker")
    private final Boolean visibleInPicker;

    public CustomEmoji2(String category, String shortcode, String url, String staticUrl, Boolean visibleInPicker) {
        this.category = category;
        this.shortcode = shortcode;
        this.url = url;
        this.staticUrl = staticUrl;
        this.visibleInPicker = visibleInPicker;
    }

    /**
     * A copy with the shortcode (mask bit 1), URL (bit 2) and static URL (bit 3) given where their
     * bit is clear; a set bit keeps the emoji's own value, and the category and picker visibility
     * are kept.
     */
    public static CustomEmoji2 copy(CustomEmoji2 emoji, String shortcode, String url, String staticUrl, int mask) {
        return new CustomEmoji2(
                emoji.category,
                (mask & 2) != 0 ? emoji.shortcode : shortcode,
                (mask & 4) != 0 ? emoji.url : url,
                (mask & 8) != 0 ? emoji.staticUrl : staticUrl,
                emoji.visibleInPicker);
    }

    public static CustomEmoji2 copyWith(CustomEmoji2 emoji, String shortcode, String url, String staticUrl, int mask) {
        return copy(emoji, shortcode, url, staticUrl, mask);
    }

    public String getCategory() {
        return category;
    }

    public String getShortcode() {
        return shortcode;
    }

    /** The shortcode, under the name the emoji preferences read. */
    public String getName() {
        return shortcode;
    }

    /** The shortcode, as a search matches it. */
    @Override
    public String name() {
        return shortcode;
    }

    /** The category, as a search matches it. */
    @Override
    public String description() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public Boolean getVisibleInPicker() {
        return visibleInPicker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(category);
        parcel.writeString(shortcode);
        parcel.writeString(url);
        parcel.writeString(staticUrl);
        if (visibleInPicker == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(visibleInPicker ? 1 : 0);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomEmoji2)) {
            return false;
        }
        CustomEmoji2 that = (CustomEmoji2) other;
        return Objects.equals(category, that.category) && Objects.equals(shortcode, that.shortcode)
                && Objects.equals(url, that.url) && Objects.equals(staticUrl, that.staticUrl)
                && Objects.equals(visibleInPicker, that.visibleInPicker);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, shortcode, url, staticUrl, visibleInPicker);
    }

    @Override
    public String toString() {
        return "CustomEmoji2(category=" + category + ", shortcode=" + shortcode + ", url=" + url
                + ", staticUrl=" + staticUrl + ", visibleInPicker=" + visibleInPicker + ")";
    }
}
