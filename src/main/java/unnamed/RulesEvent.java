package unnamed;

/**
 * An event of the server-rules screen (RulesLoadedEvent: a category's rules arrived).
 */
public interface RulesEvent {
}
