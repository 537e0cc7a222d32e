package unnamed;

/** Base of the placeholder components. */
public abstract class BaseComponent {
}
