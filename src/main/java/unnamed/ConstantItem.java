package unnamed;

public final class ConstantItem extends PrioritizedTask {
    public final Object value;

    /**
     * The int goes to the base class. The value is returned unchanged on every compute call.
     */
    public ConstantItem(int i, Object obj) {
        super(i);
        this.value = obj;
    }

    @Override
    public final Object compute() {
        return this.value;
    }
}
