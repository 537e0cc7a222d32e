package unnamed;

/** A filter chip's tag: the item the chip stands for (the invite dialog's reader names it ChipOption). */
public final class ChipTag {
    public final Object value;

    public ChipTag(Object value) {
        this.value = value;
    }
}
