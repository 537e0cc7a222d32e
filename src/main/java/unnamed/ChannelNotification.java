package unnamed;

/** A notification shown in a channel, with the icon of that channel (JoinTransform kind 0 reads it). */
public interface ChannelNotification {
    Object getChannelIcon();
}
