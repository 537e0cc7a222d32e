package unnamed;

/**
 * An event a screen hands to its state handler (UiStateHandler.handleEvent, whose frame keeps it
 * across a suspension).
 */
public interface UiEvent {
}
