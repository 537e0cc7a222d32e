package unnamed;

/** An account's stored row: its id, JSON, lower-case handle, domain (null without one) and whether it is the whole account. */
public final class FieldEntry {
    public final String id;
    public final String json;
    public final String acct;
    public final String domain;
    public final boolean complete;

    public FieldEntry(String id, String json, String acct, String domain, boolean complete) {
        this.id = id;
        this.json = json;
        this.acct = acct;
        this.domain = domain;
        this.complete = complete;
    }
}
