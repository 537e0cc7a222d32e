package unnamed;

/**
 * What SpanLayoutHelper.onConfigure is given to set itself up with.
 */
public final class SetupParams {
}
