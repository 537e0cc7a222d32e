package unnamed;

/** Told the index of a tab of the main tab strip (its tag) when that tab is selected or reselected. */
public interface TabIndexCallback {
    void onIndex(int index);
}
