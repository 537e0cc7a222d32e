package unnamed;

/** A message of the instance's shoutbox: its id (which the server may leave out), text and author. */
public final class ShoutMessage {
    public final String id;
    public final String text;
    public final Account3 author;

    public ShoutMessage(String id, String text, Account3 author) {
        this.id = id;
        this.text = text;
        this.author = author;
    }
}
