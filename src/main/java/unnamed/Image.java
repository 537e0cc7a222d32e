package unnamed;

/** A Markdown image: where it points and its title; its children are the alt text. */
public final class Image extends Node2 {
    public String destination;
    public String title;

    public Image(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }
}
