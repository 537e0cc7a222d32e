package unnamed;

/**
 * An entry of a list that is told apart by its name (TaskFunction's kind 23 drops the entries
 * with a given name).
 */
public interface NamedEntry {
    String getName();
}
