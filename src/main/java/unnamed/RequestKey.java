package unnamed;

/** What a RequestCoordinator keys its pending requests by. */
public interface RequestKey {
}
