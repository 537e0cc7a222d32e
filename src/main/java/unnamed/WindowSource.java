package unnamed;

/**
 * What a TimeWindow measures.
 */
public class WindowSource {
}
