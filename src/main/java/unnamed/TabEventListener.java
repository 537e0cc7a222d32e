package unnamed;

/** A main-screen tab's page: refreshed from its tab, and told of the tab's events. */
public interface TabEventListener {
    void refreshFromTab2();

    void onTabEvent(TabEvent event);
}
