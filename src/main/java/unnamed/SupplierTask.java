package unnamed;

/** Runs a function of no arguments as a Runnable, dropping its result. */
public final class SupplierTask implements Runnable {
    public final Provider2 supplier;

    public SupplierTask(Provider2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public void run() {
        supplier.invoke();
    }
}
