package unnamed;

/**
 * A filter a ReplaceFilterUseCaseWrapper.replaceFilter run keeps across its suspensions
 * (SuspendStateWrapper30: the one replaced and its replacement).
 */
public interface FilterParam {
}
