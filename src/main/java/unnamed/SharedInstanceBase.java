package unnamed;

/**
 * The open base of SharedInstanceHolder's single instance (no members of its own).
 */
public class SharedInstanceBase {
}
