package unnamed;

/** An inline Markdown link: where it points and its title; its children are the link text. */
public final class InlineLink extends Node2 {
    public String destination;
    public String title;

    public InlineLink(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }
}
