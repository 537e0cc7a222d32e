package unnamed;

/** The session a ComponentState holds once one is set; ComponentState only keeps it. */
public class SessionHandle {
}
