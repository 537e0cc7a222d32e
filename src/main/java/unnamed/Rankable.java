package unnamed;

/**
 * Adds an integer rank computed for a given context.
 */
public interface Rankable extends RankBase {
   int rank(AspectRatioContext context);
}
