package unnamed;

/**
 * The state of reading one parameter value of a Link header: the value read, where it ended (-1:
 * at the end of the header) and whether it was quoted.
 */
public final class HeaderValueScanner {
    public int end;
    public boolean quoted;
    public Object value;

    public HeaderValueScanner(int end) {
        this.end = end;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
