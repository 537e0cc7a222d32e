package unnamed;

/**
 * A rule of the server: its id, text, optional hint and optional priority (the position some
 * servers store).
 */
public final class Repository {
    public final String id;
    public final String text;
    public final String hint;
    public final Integer priority;

    public Repository(String id, String text, String hint, Integer priority) {
        this.id = id;
        this.text = text;
        this.hint = hint;
        this.priority = priority;
    }

    public Repository(String id, String text) {
        this(id, text, null, null);
    }

    public final String getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final String getHint() {
        return this.hint;
    }

    public final Integer getPriority() {
        return this.priority;
    }
}
