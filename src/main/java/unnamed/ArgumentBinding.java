package unnamed;

/** Answers one request with a given argument and hands every other request to the bindings before it. */
public final class ArgumentBinding extends DrawerUtils {
    public final InjectionRequest request;
    public final Object argument;
    public final DrawerUtils parent;

    public ArgumentBinding(InjectionRequest request, Object argument, DrawerUtils parent) {
        this.request = request;
        this.argument = argument;
        this.parent = parent;
    }

    @Override
    public Object getDefault(InjectionRequest req) {
        return request.equals(req) ? argument : parent.getDefault(req);
    }
}
