package unnamed;

/** Tells whether its target is enabled. */
public interface EnabledCheck {
    boolean isEnabled();
}
