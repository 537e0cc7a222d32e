package unnamed;

/** The type ListenerBase implements; it declares no callbacks of its own. */
public interface Listener {
}
