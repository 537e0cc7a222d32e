package unnamed;

public final class ConstantItem extends PrioritizedTask {
    public final Object value;

    /**
     * The int goes to the base class. The value is returned unchanged on every getValue call.
     */
    public ConstantItem(int i, Object obj) {
        super(i);
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
