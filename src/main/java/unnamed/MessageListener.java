package unnamed;

/**
 * Callback for incoming events and messages, each delivered as a string.
 */
public interface MessageListener {
    void onEvent(String event);

    void onMessage(String message);
}
