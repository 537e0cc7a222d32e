package unnamed;

/** Takes the account of a tapped reaction row (NotificationClickListener's kind 1). */
public interface ReactionController extends ClickTarget {
    void handle(String accountId);
}
