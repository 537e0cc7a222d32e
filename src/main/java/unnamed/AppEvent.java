package unnamed;

/** An event that the app's event bus carries (a post edited, an account logged out, ...). */
public interface AppEvent {
}
