package unnamed;

/**
 * An error met while acting on a list (UnknownListActionError).
 */
public abstract class ListError {
}
