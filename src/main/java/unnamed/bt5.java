package unnamed;

/**
 * What BindingFactory makes from a request (BindingRequest), under its minified name: the request's a, its
 * part's n and its e.
 */
public class bt5 {
    public final Object a;
    public final Object n;
    public final Object e;

    public bt5(Object a, Object n, Object e) {
        this.a = a;
        this.n = n;
        this.e = e;
    }
}
