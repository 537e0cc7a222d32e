package unnamed;

/** A Markdown heading: its level (the number of '#' marks) over its text. */
public final class LinkBlock extends Node2 {
    public int value;

    public LinkBlock(int value) {
        this.value = value;
    }
}
