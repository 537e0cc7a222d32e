package unnamed;

/** Something that holds the Android context a notification is built with (see ContextHolder). */
public interface ContextProvider {
}
