package unnamed;

/** Takes the account of a tapped reaction row (NotificationClickListener's kind 1). */
public interface ReactionController extends ClickTarget {
    void handle(String accountId);

    /** Reacts to the status statusId with emoji, or takes the reaction back (ReactionActionHandler's kind 2). */
    void setReaction(String emoji, boolean react, String statusId);
}
