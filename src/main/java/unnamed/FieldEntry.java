package unnamed;

/** An account's stored row: its id, JSON, lower-case handle and domain (null without one). */
public final class FieldEntry {
    public final String id;
    public final String json;
    public final String acct;
    public final String domain;

    public FieldEntry(String id, String json, String acct, String domain) {
        this.id = id;
        this.json = json;
        this.acct = acct;
        this.domain = domain;
    }
}
