package unnamed;

/** What hosts the moderation pane of an account (ModerationFragment), as the admin items' references name it. */
public interface ModerationHost {
}
