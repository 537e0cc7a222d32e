package unnamed;

/** Markdown text that is written as it is, without escaping. */
public final class Text extends Node2 {
    public String value;

    public Text(String value) {
        this.value = value;
    }
}
