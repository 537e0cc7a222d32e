package unnamed;

/** Told by the zoomable image view when its image is shown (the viewer's page hides its progress). */
public interface ImageViewListener {
    void onImageShown();
}
