package unnamed;

public final class BindingFactory {
    /**
     * Copies three fields of the request into a new RequestBinding.
     */
    public static RequestBinding from(BindingRequest request) {
        return new RequestBinding(request.a, request.c.n, request.e);
    }
}
