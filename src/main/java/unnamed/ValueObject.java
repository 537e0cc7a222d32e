package unnamed;

/** A value wrapper whose equality is its wrapped value's (LinkWrapper). */
public interface ValueObject {
}
