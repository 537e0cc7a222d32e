package unnamed;

/**
 * What a RepositoryHost load works on (ViewModelContinuation keeps it across suspensions;
 * LoadContinuation's count result names it).
 */
public interface LoadTarget {
}
