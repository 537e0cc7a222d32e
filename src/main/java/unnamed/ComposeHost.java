package unnamed;

/** A screen with a compose field whose text ComposeTextWatcher watches (the compose screen, the chat). */
public interface ComposeHost {
}
