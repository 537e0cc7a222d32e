package unnamed;

/**
 * How pictures are prepared for upload (UploadPrefs.readUploadSettings): the longest side they are
 * scaled down to (null leaves the size to the server) and the compression quality.
 */
public final class UploadSettings {
    public final Integer pictureSize;
    public final UploadQuality quality;

    /** defaults: the flags of the settings left at their defaults; these two are always given. */
    public UploadSettings(Integer pictureSize, UploadQuality quality, int defaults) {
        this.pictureSize = pictureSize;
        this.quality = quality;
    }
}
