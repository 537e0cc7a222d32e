package unnamed;

/**
 * One day of a hashtag's use in a Mastodon admin tag (its "history" list): the day (a UNIX
 * timestamp at midnight), and how many posts and accounts used the tag that day, all as the
 * server sends them (strings). Every field may be null.
 */
public final class AdminTagHistory {
	private String day;
	private String uses;
	private String accounts;
}
