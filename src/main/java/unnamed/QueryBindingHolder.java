package unnamed;

/** What a list pane keeps for its paged query: the query's state holder, whose retry loads again (FragmentLambda). */
public final class QueryBindingHolder {
    public QueryStateHolder queryHolder;
}
