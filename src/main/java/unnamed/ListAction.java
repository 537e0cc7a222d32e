package unnamed;

/**
 * An action taken on a list, named in a ListError.
 */
public class ListAction {
}
