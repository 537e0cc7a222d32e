package unnamed;

/**
 * A choice of expiry time in the federation dialogs (AfterMillisLabel: a duration with its label).
 */
public interface TimeKey {
}
