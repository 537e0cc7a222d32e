package unnamed;

/** An image setting's error: the chosen image could not be read (the settings screen's rows). */
public final class UnreadableImage {
    public static final UnreadableImage INSTANCE = new UnreadableImage();

    private UnreadableImage() {
    }
}
