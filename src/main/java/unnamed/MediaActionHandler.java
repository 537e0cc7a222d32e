package unnamed;

/** What a media section does with an action item picked on it. */
public interface MediaActionHandler {
    void handle(ActionItem item);
}
