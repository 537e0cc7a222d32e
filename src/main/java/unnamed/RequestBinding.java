package unnamed;

/**
 * What BindingFactory makes from a request (BindingRequest), under its minified name: the request's a, its
 * part's n and its e.
 */
public class RequestBinding {
    public final Object a;
    public final Object n;
    public final Object e;

    public RequestBinding(Object a, Object n, Object e) {
        this.a = a;
        this.n = n;
        this.e = e;
    }
}
