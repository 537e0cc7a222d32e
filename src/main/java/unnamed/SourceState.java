package unnamed;

/**
 * The source a StateHolder2 tracks.
 */
public class SourceState {
}
