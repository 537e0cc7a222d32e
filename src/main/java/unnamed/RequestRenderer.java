package unnamed;

/**
 * ModelHolder's renderer: the request's source with the policy provider it is drawn under.
 */
public final class RequestRenderer {
    public final Object source;
    public final PolicyProvider policyProvider;

    public RequestRenderer(Object source, PolicyProvider policyProvider) {
        this.source = source;
        this.policyProvider = policyProvider;
    }
}
