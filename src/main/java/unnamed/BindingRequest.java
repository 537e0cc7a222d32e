package unnamed;

/**
 * A request under its minified name, as BindingFactory reads it: its first value (a), its part c
 * (whose n BindingFactory takes) and its value e.
 */
public class BindingRequest {
    public final Object a;
    public final Part c;
    public final Object e;

    public BindingRequest(Object a, Part c, Object e) {
        this.a = a;
        this.c = c;
        this.e = e;
    }

    /** The part of a request whose n a binding copies. */
    public static class Part {
        public final Object n;

        public Part(Object n) {
            this.n = n;
        }
    }
}
