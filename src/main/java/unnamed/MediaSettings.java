package unnamed;

/** How pictures are prepared for upload: the longest side they are scaled down to, null for as they are. */
public final class MediaSettings {
    public final Integer pictureSize;

    public MediaSettings(Integer pictureSize) {
        this.pictureSize = pictureSize;
    }
}
