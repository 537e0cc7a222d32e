package unnamed;

/** The kind of image a URL's media type names: SVG images are sized differently from the rest. */
public enum ImageType {
    SVG,
    OTHER
}
