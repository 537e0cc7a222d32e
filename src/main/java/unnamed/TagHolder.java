/*
 * Pairs a fixed key with a label that callers may set later.
 */
package unnamed;

public final class TagHolder {

    public final String key;
    public String label;

    public TagHolder(String key) {
        this.key = key;
    }

}
