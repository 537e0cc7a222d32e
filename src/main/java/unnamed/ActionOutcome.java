package unnamed;

/**
 * How a requested action ended: error() gives the error it failed with, null when it succeeded.
 */
public interface ActionOutcome {
    Object error();
}
