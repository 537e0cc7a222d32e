package unnamed;

/** The streaming manager's notification channels: it keeps one and reads nothing from it. */
public final class NotificationChannels {
}
