package unnamed;

/**
 * Declares no members of its own beyond ChoiceCallback.
 */
public interface EntityMarker extends ChoiceCallback {
}
