package unnamed;

/**
 * What a settings transfer failed at, in the order the screen maps to its messages: a file that is
 * not a settings file, one that cannot be read, one that cannot be written, and settings that
 * cannot be applied.
 */
public enum TransferProblem {
    INVALID,
    READ,
    WRITE,
    APPLY
}
