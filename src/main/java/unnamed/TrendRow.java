package unnamed;

/**
 * A row of the admin trends lists with its busy flag while a review runs: a link (`LinkState`), a
 * hashtag (`TagState`) or a publisher (`Publisher`). The first commit names it `EditState`, a name
 * it also gives the restriction editor's state.
 */
public interface TrendRow {
}
