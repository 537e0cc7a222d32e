package unnamed;

/**
 * Two-argument function type that declares no members of its own.
 */
public interface MarkerFunction extends FunctionBase2 {}
