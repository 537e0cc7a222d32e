package unnamed;

public final class StringValueHolder extends BlockNode {
    public final String value;

    public StringValueHolder(String str) {
        super();
        // Throws NullPointerException for a null string before anything is stored.
        str.getClass();
        this.value = str;
    }
}
