package unnamed;

/** A query row's item: the text it stands for, handed to the row's listener on a tap (QueryItemClickListener). */
public final class QueryItem {
    public final String value;

    public QueryItem(String value) {
        this.value = value;
    }
}
