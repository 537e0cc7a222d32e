package unnamed;

/** The image formats whose metadata ImageFormatDetector recognises and strips. */
public enum ImageFormat {
    JPEG,
    PNG,
    WEBP,
    GIF,
    JXL
}
