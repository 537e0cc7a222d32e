package unnamed;

/**
 * The options base DefaultOptions2 extends; no file reads a member of it.
 */
public abstract class OptionsBase {
}
