package unnamed;

public interface SelectableFilter extends SuspendFunction2, ItemListSource {
    boolean accept(Object obj);

    void reset();
}
