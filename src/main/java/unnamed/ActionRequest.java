package unnamed;

/**
 * An action a screen asks its view model to run, handed on to the call that applies it.
 */
public class ActionRequest {
}
