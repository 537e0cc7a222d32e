package unnamed;

/** An item handed to a consumer, holding the value the consumer requires to be present. */
public final class ConsumedItem {
    public final Object value;

    public ConsumedItem(Object value) {
        this.value = value;
    }
}
