package unnamed;

/** A note from the server at the head of a trends list (AdminTrendsAdapter's note rows): its text. */
public final class ServerNote implements TrendRow {
    public final String note;

    public ServerNote(String note) {
        this.note = note;
    }
}
