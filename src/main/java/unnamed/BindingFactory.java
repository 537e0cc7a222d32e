package unnamed;

public final class BindingFactory {
    /**
     * Copies three fields of the request into a new bt5.
     */
    public static bt5 from(BindingRequest request) {
        return new bt5(request.a, request.c.n, request.e);
    }
}
