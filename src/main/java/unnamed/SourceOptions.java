package unnamed;

/**
 * The options ComposeSourceCompletion's second constructor is handed beside the compose source it
 * completes; the completion keeps none of them.
 */
public final class SourceOptions {
}
