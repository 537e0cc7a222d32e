package unnamed;

/** Told which of boosting and quoting the ReblogQuoteDialog's user picked. */
public interface ReblogQuoteListener {
    void onSelected(ReblogKind kind);
}
