/*
 * Holds one media attachment, filled by Gson from the server's JSON and passed between screens as
 * a Parcel. Gson sets the fields directly, matching "preview_url" and the type's lowercase names
 * through their SerializedName annotations. Metadata, FocalPoint and Size hold the nested meta
 * block, and every equals and hashCode here compares all fields by value, nested ones included.
 * Parcelling keeps only the flat strings, so after a round trip meta is null and the copy no
 * longer equals a source that had meta set.
 */
package com.fenbevex.tusky.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import social.ree.chudsky.R;

/** A media attachment of a post. Gson reads it from the server's media_attachments entries. */
public final class Attachment implements Parcelable {
    private final String id;
    /**
     * Public as well as read through getUrl and getTransitionName, which both return this same
     * value.
     */
    public final String url;
    @SerializedName("preview_url")
    private final String previewUrl;
    private final Metadata meta;
    private final Type type;
    private final String description;
    private final String blurhash;

    /**
     * Stores each value as given without checks; any of them may be null, as CREATOR's null meta
     * shows.
     */
    public Attachment(String id, String url, String previewUrl, Metadata meta, Type type, String description, String blurhash) {
        this.id = id;
        this.url = url;
        this.previewUrl = previewUrl;
        this.meta = meta;
        this.type = type;
        this.description = description;
        this.blurhash = blurhash;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** The name a shared-element transition to the media viewer gives the attachment: its URL. */
    public String getTransitionName() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public Metadata getMeta() {
        return meta;
    }

    /** Same as getMeta. */
    public Metadata getMetadata() {
        return meta;
    }

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /** The text that stands for the attachment by its kind (an image, a video, ...). */
    public int getDescriptionRes() {
        // Gson leaves the type null when the server sends a name none of the constants match, so
        // this also covers kinds the app does not know.
        if (type == null) {
            return R.string.attachment_type_unknown;
        }
        switch (type) {
            case IMAGE: return R.string.attachment_type_image;
            case GIFV: return R.string.attachment_type_gifv;
            case VIDEO: return R.string.attachment_type_video;
            case AUDIO: return R.string.attachment_type_audio;
            // Reached only by UNKNOWN, since every other constant has its own case.
            default: return R.string.attachment_type_unknown;
        }
    }

    public String getBlurhash() {
        return blurhash;
    }

    /**
     * The SerializedName values are the server's spellings; parcelling instead uses the constant
     * names such as IMAGE.
     */
    public enum Type {
        @SerializedName("image")
        IMAGE,
        @SerializedName("gifv")
        GIFV,
        @SerializedName("video")
        VIDEO,
        @SerializedName("audio")
        AUDIO,
        @SerializedName("unknown")
        UNKNOWN
    }

    /** The meta block: focus point, play time and sizes. Any part may be missing. */
    public static final class Metadata {
        private final FocalPoint focus;
        /**
         * Boxed so that an absent value stays null rather than becoming zero.
         */
        private final Float duration;
        private final Size original;
        private final Size small;

        public Metadata(FocalPoint focus, Float duration, Size original, Size small) {
            this.focus = focus;
            this.duration = duration;
            this.original = original;
            this.small = small;
        }

        public FocalPoint getFocus() {
            return focus;
        }

        public Float getDuration() {
            return duration;
        }

        public Size getOriginal() {
            return original;
        }

        public Size getSmall() {
            return small;
        }

        @Override
        public boolean equals(Object o) {
            // Fails for null, so equals(null) is false; Objects.equals below lets matching null
            // parts count as equal.
            if (!(o instanceof Metadata)) return false;
            Metadata m = (Metadata) o;
            return Objects.equals(focus, m.focus) && Objects.equals(duration, m.duration)
                    && Objects.equals(original, m.original) && Objects.equals(small, m.small);
        }

        @Override
        public int hashCode() {
            return Objects.hash(focus, duration, original, small);
        }
    }

    /** Focus point, each coordinate from -1 to 1, (0, 0) being the centre. */
    public static final class FocalPoint {
        private final float x;
        private final float y;

        public FocalPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        @Override
        public boolean equals(Object o) {
            // Exact float comparison: a point equals only one with exactly the same x and y.
            return o instanceof FocalPoint && ((FocalPoint) o).x == x && ((FocalPoint) o).y == y;
        }

        @Override
        public int hashCode() {
            return Objects.hash(x, y);
        }
    }

    public static final class Size {
        private final int width;
        private final int height;
        /**
         * May be null; equals compares it with Objects.equals so two null aspects match.
         */
        private final Double aspect;

        public Size(int width, int height, Double aspect) {
            this.width = width;
            this.height = height;
            this.aspect = aspect;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public Double getAspect() {
            return aspect;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height
                    && Objects.equals(((Size) o).aspect, aspect);
        }

        @Override
        public int hashCode() {
            return Objects.hash(width, height, aspect);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Attachment)) return false;
        Attachment a = (Attachment) o;
        // Enum constants are single instances, so == compares the types, and two null types match.
        return Objects.equals(id, a.id) && Objects.equals(url, a.url) && Objects.equals(previewUrl, a.previewUrl)
                && Objects.equals(meta, a.meta) && type == a.type && Objects.equals(description, a.description)
                && Objects.equals(blurhash, a.blurhash);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url, previewUrl, meta, type, description, blurhash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The meta block is not parcelled: a parcelled attachment comes back without focus, play time
     * and sizes.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(url);
        out.writeString(previewUrl);
        out.writeString(type == null ? null : type.name());
        out.writeString(description);
        out.writeString(blurhash);
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order, id, url, previewUrl, type, description,
            // blurhash; a swap would put each string in the wrong field.
            String id = in.readString();
            String url = in.readString();
            String previewUrl = in.readString();
            String type = in.readString();
            String description = in.readString();
            String blurhash = in.readString();
            // The meta block was never written, so it comes back null here.
            return new Attachment(id, url, previewUrl, null, type == null ? null : Type.valueOf(type), description, blurhash);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
