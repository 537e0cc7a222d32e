package unnamed;

/** A record that gives one value, its page key (JoinTransform kind 2 reads it). */
public interface ValueSource {
    String getValue();
}
