package unnamed;

/**
 * Source of constraints; implementers return them from getConstraints.
 */
public interface ConstraintsProvider {

    TextOrHeapQueue getConstraints();
}
