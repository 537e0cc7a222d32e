package unnamed;

/**
 * Adds no state. The fragment and text go to ExceptionBase unchanged.
 */
public final class NamedRequestWrapper extends ExceptionBase {
    public NamedRequestWrapper(BaseFragment baseFragment, String str) {
        super(baseFragment, str);
    }
}
