package unnamed;

/**
 * The name a download is saved under, split into base name and extension (null when there is
 * none), with the MIME type it is saved as (null when unknown).
 */
public final class FileInfo {
    public final String baseName;
    public final String extension;
    public final String mimeType;

    public FileInfo(String baseName, String extension, String mimeType) {
        this.baseName = baseName;
        this.extension = extension;
        this.mimeType = mimeType;
    }
}
