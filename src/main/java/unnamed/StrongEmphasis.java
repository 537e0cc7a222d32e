package unnamed;

/** Markdown strong emphasis around its children, with the delimiter it was written with ("**" or "__"). */
public final class StrongEmphasis extends Node2 {
    public String value;

    public StrongEmphasis(String value) {
        this.value = value;
    }
}
