package unnamed;

/** The base of VectorPathState, the one class that names it; it declares nothing. */
public abstract class VectorStateBase {
}
