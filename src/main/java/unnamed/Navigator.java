package unnamed;

/** Gives the label shown for a notification type in the status audience rows. */
public interface Navigator {
    Object a(Object notificationType);
}
