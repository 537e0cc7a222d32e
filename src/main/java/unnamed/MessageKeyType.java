package unnamed;

/** The key of a message in a conversation (see MessageKey). */
public interface MessageKeyType {
}
