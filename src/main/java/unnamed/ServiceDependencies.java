/*
 * Holds a CoreDependency, a PagingState and a FailureFilter in final fields set once by the
 * constructor.
 */
package unnamed;

public final class ServiceDependencies {
    public final CoreDependency primary;
    public final PagingState secondary;
    public final FailureFilter tertiary;
    public ServiceDependencies(
        CoreDependency primary,
        PagingState secondary,
        FailureFilter tertiary
    ) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
