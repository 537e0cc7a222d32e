package unnamed;

/**
 * This class adds no members and only gives Component a distinct concrete type.
 */
public final class EmptyHolder extends Component {}
