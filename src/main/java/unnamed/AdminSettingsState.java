package unnamed;

/** An image setting: the server's image (url) or one picked to upload (pendingImage); neither is none. */
public final class AdminSettingsState implements SettingValue {
    public final String url;
    public final ImageData pendingImage;

    public AdminSettingsState(String url, ImageData pendingImage) {
        this.url = url;
        this.pendingImage = pendingImage;
    }

    /** The image, as its address or its picked file; null where there is none. */
    public Object getValue() {
        return pendingImage != null ? pendingImage : url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdminSettingsState && java.util.Objects.equals(url, ((AdminSettingsState) other).url)
                && pendingImage == ((AdminSettingsState) other).pendingImage;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(url, pendingImage);
    }
}
