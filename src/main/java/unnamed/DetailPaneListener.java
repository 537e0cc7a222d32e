package unnamed;

/** The host of the main screen's detail panes, told when a pane's account item changes. */
public interface DetailPaneListener {
    void onEvent(AccountItem event);
}
