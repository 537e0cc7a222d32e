package unnamed;

/** What a list's links ask of their screen: open a URL in the browser or in a custom tab, or a mentioned name. */
public interface LinkClickListener {
    void openInBrowser(String url);

    void openInCustomTab(String url);

    void onMention(String name);
}
