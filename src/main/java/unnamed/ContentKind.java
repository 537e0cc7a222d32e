/*
 * Four content kinds, each carrying a fixed lowercase string label.
 */
package unnamed;

public enum ContentKind {
    STATUS("status"),
    NOTIFICATION("notification"),
    ACCOUNT("account"),
    CONVERSATION("conversation");

    public final String label;

    ContentKind(String label) {
        this.label = label;
    }
}
